// Upload store of the replacement backend server: files in a temp dir served back by URL; MP4 clips measured and joined in order with org.mp4parser.
package stubserver;

import org.mp4parser.muxer.FileRandomAccessSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import static java.nio.file.StandardOpenOption.CREATE;
import static java.nio.file.StandardOpenOption.TRUNCATE_EXISTING;
import static java.nio.file.StandardOpenOption.WRITE;

final class Clips {

    record Clip(int user, Path file, String url, double duration) {}

    private final Path dir;
    private final String base;
    private int seq;

    Clips(Path dir, String base) {
        this.dir = dir;
        this.base = base;
    }

    Path save(byte[] data, String ext) {
        try {
            return Files.write(dir.resolve("f" + ++seq + "." + ext), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String url(Path file) {
        return base + file.getFileName();
    }

    byte[] read(String name) throws IOException {
        Path p = dir.resolve(name);
        return name.matches("[\\w-]+\\.\\w+") && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    void delete(Path file) {
        try {
            Files.deleteIfExists(file);
        } catch (IOException ignored) {
        }
    }

    void deleteAll() {
        try (Stream<Path> all = Files.walk(dir)) {
            all.sorted(Comparator.reverseOrder()).forEach(this::delete);
        } catch (IOException ignored) {
        }
    }

    // Stores the clip and measures its length in seconds (its video track, else its first track); null if it is no readable MP4.
    Clip measure(int user, byte[] mp4) {
        Path p = save(mp4, "mp4");
        List<Closeable> open = new ArrayList<>();
        try {
            Movie m = open(p, open);
            Track t = m.getTracks().stream().filter(x -> "vide".equals(x.getHandler())).findFirst().orElse(m.getTracks().get(0));
            double seconds = (double) t.getDuration() / t.getTrackMetaData().getTimescale();
            return new Clip(user, p, url(p), Math.round(seconds * 1000) / 1000.0);
        } catch (Exception e) {
            delete(p);
            return null;
        } finally {
            close(open);
        }
    }

    // Writes the clips joined in order, one appended track per handler that every clip has; null if they cannot be joined.
    Path join(int video, List<Clip> clips) {
        Path out = dir.resolve("video" + video + "-" + clips.size() + ".mp4");
        List<Movie> parts = new ArrayList<>();
        List<Closeable> open = new ArrayList<>();
        try {
            for (Clip c : clips) parts.add(open(c.file(), open));
            Movie joined = new Movie();
            for (Track first : parts.get(0).getTracks()) {
                List<Track> same = new ArrayList<>();
                for (Movie m : parts) m.getTracks().stream().filter(t -> t.getHandler().equals(first.getHandler())).findFirst().ifPresent(same::add);
                if (same.size() == parts.size()) joined.addTrack(new AppendTrack(same.toArray(new Track[0])));
            }
            try (FileChannel fc = FileChannel.open(out, CREATE, WRITE, TRUNCATE_EXISTING)) {
                new DefaultMp4Builder().build(joined).writeContainer(fc);
            }
            return out;
        } catch (Exception e) {
            delete(out);
            return null;
        } finally {
            close(open);
        }
    }

    // MovieCreator.build(String) leaves its files open, so the clip's files are opened here and closed by the caller.
    private static Movie open(Path file, List<Closeable> open) throws IOException {
        FileInputStream in = new FileInputStream(file.toFile());
        open.add(in);
        RandomAccessFile source = new RandomAccessFile(file.toFile(), "r");
        open.add(source);
        return MovieCreator.build(in.getChannel(), new FileRandomAccessSourceImpl(source), file.toString());
    }

    private static void close(List<Closeable> open) {
        for (Closeable c : open) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
