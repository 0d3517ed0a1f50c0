/*
 * Fetches a JSON list of games for a game id on a background thread. When the config's "switch"
 * field is 1, it shows a pulsing icon button over the activity's content that cycles through the
 * listed games. initMoreGameAndShow does the network work and then posts showGames to the UI
 * thread. showGames builds the overlay and starts showGamesIcon, which reschedules itself every 5
 * seconds. The shared fields mGames, nowShowIndex and jumpUrl link these steps, so the icon on
 * show and the click target come from the same entry.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreGameUtil {

    /**
     * Created lazily by getInstance; this one instance holds the game list and the rotation state
     * for all callers.
     */
    private static MoreGameUtil instance;

    private FrameLayout rootView;
    /**
     * Written on the background thread and read on the UI thread once showGames has been posted.
     */
    private JSONArray mGames;

    /**
     * Index of the entry on show; showGames sets it to -1 so that the first step moves it to 0.
     */
    private int nowShowIndex = 0;
    /**
     * Download link of the game whose icon is showing; the click handler reads it at click time,
     * so a click opens the current entry.
     */
    private String jumpUrl = "";

    private MoreGameUtil() {

    }

    public static MoreGameUtil getInstance() {
        if (instance == null) {
            instance = new MoreGameUtil();
        }
        return instance;
    }

    /**
     * Returns at once, because the fetch and parse run on a new thread; nothing is shown if the
     * request, the status code or the JSON parse fails.
     */
    public void initMoreGameAndShow(final String gameId, final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // The address comes from the moregame.config.url system property when that is
                    // set, else from the built-in default, with the GAMEID token replaced by
                    // gameId.
                    URL url = new URL(System.getProperty("moregame.config.url", "https://games-config.example/privacy/config/GAMEID.json").replace("GAMEID", gameId));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

                    int code = connection.getResponseCode();
                    // Both 200 and 304 count as success and the body is read; any other code is
                    // only logged.
                    if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        InputStream in = connection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder response = new StringBuilder();
                        String line;
                        // readLine strips line breaks, so the lines are joined without them, which
                        // JSON parsing doesn't need.
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        String responseStr = response.toString();

                        log(responseStr);
                        try {
                            JSONObject json = new JSONObject(responseStr);
                            // optInt gives 0 when "switch" is missing, so such a config shows
                            // nothing.
                            if (json.optInt("switch") == 1) {
                                JSONArray games = json.optJSONArray("games");
                                // mGames keeps the whole array as parsed; the loop below only logs
                                // each entry's icon and link and changes nothing.
                                mGames = json.optJSONArray("games");
                                for (int i = 0; games != null && i < games.length(); i++) {
                                    JSONObject game = (JSONObject) games.get(i);
                                    String icon = game.optString("icon", "");
                                    log(icon);
                                    String downUrl = game.optString("downUrl");
                                    log(downUrl);
                                }
                                // Views may only be touched on the UI thread, so showGames is
                                // posted there.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showGames(activity);
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        log("code:" + code);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, failures included, so the stream and the connection are
                    // released before the thread ends.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Returns without adding any view if the list is missing or empty; otherwise it lays a
     * full-screen layer over the content view.
     */
    private void showGames(final Activity activity) {
        nowShowIndex = -1;
        if (mGames == null || mGames.length() <= 0)
            return;

        rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        RelativeLayout moreGameView = new RelativeLayout(activity);
        moreGameView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rootView.addView(moreGameView);

        final ImageView startBtn = new ImageView(activity);
        // Sizes are raw pixels: an 80 by 80 button, 40 px from the left and 320 px from the top of
        // the layer.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(80, 80);

        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(params);
        margin.topMargin = 320;//单位px
        margin.leftMargin = 40;

        // Building RelativeLayout.LayoutParams from the margin params carries the margins over.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        startBtn.setLayoutParams(layoutParams);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("click");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(jumpUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
            }
        });
        moreGameView.addView(startBtn);

        // The icon grows from 0.8 to 2.0 times its size around its centre over 2 seconds, then
        // shrinks back, repeating forever.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 2.0f, 0.8f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(2000);
        scale.setRepeatCount(Animation.INFINITE);
        scale.setRepeatMode(Animation.REVERSE);
        startBtn.startAnimation(scale);


        // Starts the rotation; from here on, showGamesIcon reschedules itself.
        showGamesIcon(activity, startBtn);
    }

    private void showGamesIcon(final Activity activity, final ImageView imageView) {

        // Advances the index and wraps it: with 3 games it runs 0, 1, 2, 0 and so on, and the
        // first call moves it from -1 to 0.
        nowShowIndex += 1;
        if (nowShowIndex >= mGames.length()) {
            nowShowIndex = 0;
        }

        try {
            // A JSONException here only prints the trace; the next step is still scheduled below.
            JSONObject game = (JSONObject) mGames.get(nowShowIndex);
            jumpUrl = game.optString("downUrl");
            Glide.with(activity).load(game.optString("icon"))
                    .into(imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The Handler binds to the calling thread's looper. The first call comes from the UI
        // thread, so every step runs there, once every 5 seconds while the activity lives.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // The steps end with the activity; Glide can't load into a destroyed one.
                        if (!activity.isDestroyed()) {
                            showGamesIcon(activity, imageView);
                        }
                    }
                }, 5000);
    }


    /**
     * Prefixing an empty string turns a null msg into the text "null".
     */
    private void log(String msg) {
        Log.e("MoreGameUtil", "" + msg);
    }

}
