/*
 * Settings screen that lists four options (language, key count, subtitles, full keyboard) and lets
 * the user change each one through a single-choice dialog. Tapping a row calls the matching Set
 * method, which shows an AlertDialog whose listener writes a public static field, sets
 * bConfigurationChanged and restarts the activity. The restart reruns SetListView, which rebuilds
 * the row texts from those static fields. The settings live only in static fields, so they last as
 * long as the process and can be read by other classes.
 */
package com.rendavik.perfectrealpiano.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Native_banner_1;
import com.rendavik.perfectrealpiano.R;

import java.util.Locale;

public class ActivitySetting extends AppCompatActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Number of piano keys, defaulting to 11; KeysCountListener only ever sets it in the range 8
     * to 21.
     */
    public static int nOptionsKeysCount = 11;
    /**
     * Shown in its row as the enabled or disabled string; changed only by SubtitlesListener.
     */
    public static boolean bOptionsSubtitles = false;
    public static boolean bShowFullKeyboard = false;

    /**
     * Set to this activity in onCreate; RestartActivity casts it to Activity, which only works
     * because of that assignment.
     */
    public Context m_Context;

    /**
     * Every listener sets this to true after a change, and nothing in this class sets it back to
     * false.
     */
    public static boolean bConfigurationChanged = false;


    ConnectionDetector connectionDetector;
    RelativeLayout rl_ad;

    ImageView backButton;
    TextView text_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_Context = this;

        // SetListView calls setContentView, so it must run before the findViewById calls below or
        // they would find no views.
        SetListView();

        FrameLayout native_add = findViewById(R.id.native_add);
        FrameLayout MainContainer = findViewById(R.id.MainContainer);

        connectionDetector = new ConnectionDetector(ActivitySetting.this);

        rl_ad = findViewById(R.id.rl_ad);
        // The shared static counter is increased before it is passed, so the banner gets the new
        // value; if it was 0 before, the banner receives 1.
        All_Banner_Data.ads_count_native_banner++;
        Native_banner_1 nativeBanner = new Native_banner_1(0, ActivitySetting.this, rl_ad, All_Banner_Data.ads_count_native_banner);
    }

    /**
     * The order of the rows in the array must match the positions 0 to 3 in onItemClick, or
     * tapping a row would open the wrong dialog.
     */
    private void SetListView() {
        setContentView(R.layout.album_activity);

        backButton = findViewById(R.id.back1);
        text_title = findViewById(R.id.text_title);
        text_title.setText("Setting");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The display language of the default Locale, which LanguageListener replaces, so after a
        // restart this row names the newly chosen language.
        String langName = Locale.getDefault().getDisplayLanguage();
        String keysCountText = getString(R.string.options_keyscount_text);
        int keysCount = ActivitySetting.nOptionsKeysCount;

        // Row texts are read from the static fields only here, so a changed setting shows up only
        // when the activity is rebuilt.
        AdapterSetting adapter = new AdapterSetting(this, new ItemAdapter[]{
                new ItemAdapter(getString(R.string.options_lang), langName),
                new ItemAdapter(getString(R.string.options_keyscount), keysCountText + " " + keysCount),

                new ItemAdapter(getString(R.string.options_subtitles), ActivitySetting.bOptionsSubtitles ? getString(R.string.enabled) : getString(R.string.disabled)),
                new ItemAdapter(getString(R.string.options_fullkey), ActivitySetting.bShowFullKeyboard ? getString(R.string.enabled) : getString(R.string.disabled)),
        });

        ListView lv = findViewById(R.id.listview_list);
        lv.setOnItemClickListener(this);
        lv.setAdapter(adapter);
    }

    public void SetLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.options_lang));
        // The dialog position of each language must match cases 0 to 4 in LanguageListener.
        builder.setItems(new String[] {
                        getString(R.string.options_lang_english),
                        getString(R.string.options_lang_polish),
                        getString(R.string.options_lang_japanese),
                        getString(R.string.options_lang_korean),
                        getString(R.string.options_lang_chinese)
                        },
                new LanguageListener());

        AlertDialog alert = builder.create();
        alert.show();
    }


    public void SetKeysCount() {
        // The entry at index i is i + 8, which matches KeysCountListener: index 0 gives 8 and
        // index 13 gives 21. Any new entries must keep this consecutive run.
        final CharSequence[] items = {"8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.options_alertkeys_title));
        builder.setItems(items, new KeysCountListener());

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void SetSubtitles() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.options_subtitles));
        // Enabled is index 0, which sets the flag to true, and Disabled is index 1, which sets it
        // to false; the listener's switch relies on this order.
        builder.setItems(new String[] {getString(R.string.enabled), getString(R.string.disabled)},
                    new SubtitlesListener());

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void SetFullKeyboard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.options_fullkey));
        builder.setItems(new String[] {getString(R.string.enabled), getString(R.string.disabled)},
                    new FullKeyboardListener());

        AlertDialog alert = builder.create();
        alert.show();
    }

    @SuppressLint("WrongConstant")
    public void RestartActivity() {
        // Starts a new instance of this screen with no animation, and
        // overridePendingTransition(0,0) with finish removes the old one, so the list appears to
        // redraw in place with the new values.
        Intent intent = new Intent(m_Context, ActivitySetting.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        m_Context.startActivity(intent);
        ((Activity)m_Context).overridePendingTransition(0,0);
        ((Activity)m_Context).finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions follow the adapter's row order; any position past 3 does nothing.
        if(view != null) {
            switch(pos) {
                case 0: // SetLanguage
                    SetLanguage();
                    break;
                case 1: // SetKeysCount
                    SetKeysCount();
                    break;
                case 2: // SetSubtitles
                    SetSubtitles();
                    break;
                case 3: // SetFullKeyboard
                    SetFullKeyboard();
                    break;
                default:
                    break;
            }
        }
    }

    class LanguageListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int code) {
            // A fresh Configuration that carries only the chosen locale is applied to this
            // context's resources.
            Configuration config = new Configuration();
            Locale locale = null;
            // For example, code 2 selects "ja", which becomes the default Locale and the
            // resources' locale before the restart.
            switch(code) {
                case 0: locale = new Locale("en"); break;	// English
                case 1: locale = new Locale("pl"); break;	// Polish
                case 2: locale = new Locale("ja"); break;	// Japanese
                case 3: locale = new Locale("ko"); break;	// Korean
                case 4: locale = new Locale("zh"); break;	// Chinese
                default:
                    // An unknown index returns before any state is changed, so the screen is not
                    // restarted.
                    return;
            }

            // The default Locale is set before the resources are updated, so both the row text
            // from getDisplayLanguage and the getString results change on restart.
            Locale.setDefault(locale);
            config.locale = locale;
            m_Context.getResources().updateConfiguration(config, null);

            bConfigurationChanged = true;
            RestartActivity();
        }
    }

    class KeysCountListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int code) {
            // For example, picking "13" gives code 5, and 5 + 8 = 13.
            nOptionsKeysCount = code + 8;
            bConfigurationChanged = true;
            RestartActivity();
        }
    }

    class SubtitlesListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int code) {
            // Any code other than 0 or 1 returns early, leaving the flag unchanged and skipping
            // the restart.
            switch(code) {
                case 0:
                    bOptionsSubtitles = true;
                    break;
                case 1:
                    bOptionsSubtitles = false;
                    break;
                default:
                    return;
            }

            bConfigurationChanged = true;
            RestartActivity();
        }
    }

    class FullKeyboardListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int code) {
            // Same mapping as SubtitlesListener: 0 turns the option on, 1 turns it off, and
            // anything else leaves it and skips the restart.
            switch(code) {
                case 0:
                    bShowFullKeyboard = true;
                    break;
                case 1:
                    bShowFullKeyboard = false;
                    break;
                default:
                    return;
            }

             bConfigurationChanged = true;
            RestartActivity();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();


        handler.postDelayed(runnable,4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume posts it again, so a finished screen leaves nothing queued.
        handler.removeCallbacks(runnable);
    }

     boolean fb_set_show=true;
    Handler handler=new Handler();
    Runnable runnable=new fb_set_show();

    class fb_set_show implements Runnable {
        @Override
        public void run() {
            boolean show = fb_set_show;
        }
    }
}
