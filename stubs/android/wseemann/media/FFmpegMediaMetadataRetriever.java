// Stand-in for FFmpegMediaMetadataRetriever: no FFmpeg; reads an MP4's duration from its movie header with org.mp4parser's isoparser.
package wseemann.media;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.Channels;

/**
 * Unlike the library, extractMetadata gives null for every key but duration, and for duration when
 * the file has no movie box.
 */
public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";
    private String duration;

    public void setDataSource(String path) throws IllegalArgumentException {
        try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path);
             IsoFile isoFile = new IsoFile(Channels.newChannel(in))) {
            MovieBox movieBox = isoFile.getMovieBox();
            if (movieBox != null) {
                MovieHeaderBox header = movieBox.getMovieHeaderBox();
                duration = String.valueOf(header.getDuration() * 1000 / header.getTimescale());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String extractMetadata(String key) {
        return METADATA_KEY_DURATION.equals(key) ? duration : null;
    }
}
