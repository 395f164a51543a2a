// Stand-in for GiraffePlayer's player activity: no renderer; it shows the title, the address and the clips' start and end times.
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Config.setScaleType ignores its argument, unlike GiraffePlayer, where it sets how the video is
 * scaled; play hands title, address and clip times to this activity as extras.
 */
public class GiraffePlayerActivity extends Activity {

    public static Config configPlayer(Activity activity) {
        return new Config(activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        StringBuilder text = new StringBuilder();
        text.append(intent.getStringExtra("title")).append('\n').append(intent.getStringExtra("url"));
        ArrayList<HashMap<String, Integer>> startTimes = (ArrayList<HashMap<String, Integer>>) intent.getSerializableExtra("startTimes");
        if (startTimes != null) {
            for (HashMap<String, Integer> clip : startTimes) {
                text.append('\n').append(clip.get("startTime")).append(" - ").append(clip.get("endTime")).append(" ms");
            }
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }

    public static class Config {
        private final Activity activity;
        private String title;
        private ArrayList<HashMap<String, Integer>> startTimeArrayList;

        private Config(Activity activity) {
            this.activity = activity;
        }

        public Config setTitle(String title) {
            this.title = title;
            return this;
        }

        public Config setScaleType(String scaleType) {
            return this;
        }

        public Config setStartTimeArrayList(ArrayList<HashMap<String, Integer>> startTimeArrayList) {
            this.startTimeArrayList = startTimeArrayList;
            return this;
        }

        public void play(String url) {
            Intent intent = new Intent(activity, GiraffePlayerActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("startTimes", startTimeArrayList);
            activity.startActivity(intent);
        }
    }
}
