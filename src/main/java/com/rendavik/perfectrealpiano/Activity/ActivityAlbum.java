/*
 * Lists saved piano tracks and opens the tapped one in the piano screen. onCreate builds the list
 * first, then starts a native ad in rl_ad with a shared counter. The tracks are reversed from the
 * order the loader returns and copied into an array for AdapterAlbum, and m_Tracks keeps that same
 * order so a tapped index picks the matching track. The chosen file is handed on through the
 * static fTrack and bFileLoading fields rather than the Intent.
 */
package com.rendavik.perfectrealpiano.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.rendavik.perfectrealpiano.Others.ItemAlbum;
import com.rendavik.perfectrealpiano.Others.PianoTracksTools;
import com.rendavik.perfectrealpiano.R;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public class ActivityAlbum extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Set on each tap just before ActivityPiano starts; being static, they outlive this activity
     * and hold the last choice.
     */
    public static File fTrack;
    public static boolean bFileLoading = false;
    ImageView back1;
    RelativeLayout nullcreation;
    TextView text_title;
    ConnectionDetector cd;
    RelativeLayout rl_ad;
    private Vector<ItemAlbum> m_Tracks;
    private Context m_Context;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.m_Context = this;
        // SetListView calls setContentView, so it has to run before any findViewById here.
        this.SetListView();
        FrameLayout native_add = findViewById(R.id.native_add);
        FrameLayout MainContainer = findViewById(R.id.MainContainer);
        cd = new ConnectionDetector(this);
        rl_ad = findViewById(R.id.rl_ad);
        // The shared static counter goes up on every creation of this screen before being passed,
        // so each visit passes one more than the last.
        All_Banner_Data.ads_count_native_banner++;
        new Native_banner_1(0, this, rl_ad, All_Banner_Data.ads_count_native_banner);

    }

    private void SetListView() {
        setContentView(R.layout.album_activity);
        back1 = findViewById(R.id.back1);
        text_title = findViewById(R.id.text_title);
        text_title.setText("Album");
        nullcreation = findViewById(R.id.nullcreation);
        back1.setOnClickListener(new back());
        this.m_Tracks = new PianoTracksTools(this.m_Context).LoadTracksList();
        // null means the tracks folder could not be made, as without the storage permission.
        if (this.m_Tracks == null) this.m_Tracks = new Vector<>();
        // Reverses in place before the copy below, so the array and m_Tracks share index order;
        // onItemClick relies on that.
        Collections.reverse(this.m_Tracks);
        ItemAlbum[] map_album = new ItemAlbum[this.m_Tracks.size()];
        int map_index = 0;
        Iterator<ItemAlbum> it = this.m_Tracks.iterator();
        while (it.hasNext()) {
            map_album[map_index] = it.next();
            map_index++;
        }
        ListView listview = findViewById(R.id.listview_list);
        AdapterAlbum adapter = new AdapterAlbum(this.m_Context, map_album);
        listview.setOnItemClickListener(this);
        listview.setAdapter(adapter);
        // With no tracks, including when loading returned null, the empty-state view is shown
        // instead.
        if (map_album.length == 0) {
            nullcreation.setVisibility(View.VISIBLE);
        } else {
            nullcreation.setVisibility(View.GONE);
        }
    }

    public void onItemClick(AdapterView<?> list, View view, int index, long id) {
        bFileLoading = true;
        // index comes from the list view and matches m_Tracks because the adapter array was copied
        // from it in order.
        fTrack = new File(this.m_Tracks.elementAt(index).path);
        Log.e("Path","" + this.m_Tracks.elementAt(index).path);
        startActivity(new Intent(this, ActivityPiano.class));
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Routes the on-screen back button through onBackPressed so it behaves like the system back
     * key.
     */
    class back implements View.OnClickListener {
        public void onClick(View v) {
            ActivityAlbum.this.onBackPressed();
        }
    }
}
