/*
 * Binds an array of ItemAlbum recordings to list rows that show the name, an optional duration, a
 * share icon and a remove icon. Each bind attaches new listeners that hold that row's item, so a
 * recycled row acts on the item it currently shows. Share sends the file as a FileProvider content
 * Uri with read permission granted. Remove asks for confirmation, deletes the file at the item's
 * path and restarts ActivityAlbum to rebuild the list. m_Context is cast to Activity throughout,
 * so the adapter must be built with an Activity.
 */
package com.rendavik.perfectrealpiano.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.rendavik.perfectrealpiano.Others.ItemAlbum;
import com.rendavik.perfectrealpiano.R;

import java.io.File;

class AdapterAlbum extends ArrayAdapter<ItemAlbum>
{
	/**
	 * Same array handed to the superclass; getView indexes it directly by position.
	 */
	private ItemAlbum[] m_Data = null;
	private final int m_nLayoutID;
	public final Context m_Context;
	/**
	 * Written by every OnRemoveTrack constructor, so it holds the item of the most recently bound
	 * row, which need not be the one clicked.
	 */
	public ItemAlbum track;

	public AdapterAlbum(Context context, ItemAlbum[] data)
	{
		super(context, R.layout.adapter_album_item, data);
		this.m_Context = context;
		this.m_nLayoutID = R.layout.adapter_album_item;
		this.m_Data = data;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		LoadTrackContainer container;
		// A null view means no recycled row is available, so one is inflated and its child views
		// are cached in a LoadTrackContainer tag; later binds then skip findViewById.
		if(view == null)
		{
			view = ((Activity)m_Context).getLayoutInflater().inflate(m_nLayoutID, parent, false);
			container = new LoadTrackContainer();
			container.primary = view.findViewById(R.id.loadtrack_item_primary);
			view.setTag(container);
			container.secondary = view.findViewById(R.id.loadtrack_item_secondary);
			container.removeBar = view.findViewById(R.id.loadtrack_item_removebar);
			container.shareBar = view.findViewById(R.id.loadtrack_item_changebar);
		}
		else
		{
			container = (LoadTrackContainer)view.getTag();
		}
		final ItemAlbum piano_TrackItem = m_Data[position];
		container.primary.setText(piano_TrackItem.name);

		// Items without a duration get an empty secondary line; setting it explicitly clears text
		// left over from a recycled row.
		if(piano_TrackItem.duration != null)
			container.secondary.setText(m_Context.getResources().getString(R.string.duration) + " " + piano_TrackItem.duration);
		else
			container.secondary.setText("");
		container.shareBar.setOnClickListener(new OnShareTrack(piano_TrackItem));
		container.removeBar.setOnClickListener(new OnRemoveTrack(piano_TrackItem));
		return view;
	}

	private static class LoadTrackContainer
	{
		public TextView primary;
		public TextView secondary;
		public ImageView removeBar,shareBar;

	}
	private class OnRemoveTrack implements View.OnClickListener
	{
		private final ItemAlbum track;
		public OnRemoveTrack(ItemAlbum track)
		{
			this.track = track;
			AdapterAlbum.this.track = track;
		}
		@Override
		public void onClick(final View view) {

			((ImageView) view).setImageResource(R.drawable.ic_delete);
			// Shows the pressed icon, then restores the trash icon 80 ms later through a Handler
			// on the current (UI) thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					((ImageView) view).setImageResource(R.drawable.ic_trash);
				}
			}, 80);
			// Nothing is deleted here; RemoveTrack only opens the confirmation dialog.
			RemoveTrack(track);

		}
	}
	public void RemoveTrack(final ItemAlbum piano_TrackItem)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
		builder.setTitle(m_Context.getString(R.string.msg_deletetitle));
		builder.setMessage(m_Context.getString(R.string.msg_delete));
		builder.setPositiveButton(m_Context.getString(R.string.ok), new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Log.e("path",""+piano_TrackItem.path);
				// Runs only for the positive button; the negative button's null listener just
				// closes the dialog.
				File file = new File(piano_TrackItem.path);
				file.delete();
				// The list refreshes by restarting ActivityAlbum, not by changing this adapter's
				// array.
				RestartActivity();
			}

		});
		builder.setNegativeButton(m_Context.getString(R.string.cancel), null);
		builder.create().show();
	}
	/**
	 * Starts a fresh ActivityAlbum and finishes the current one with animations off in both
	 * directions, so the list seems to reload in place.
	 */
	@SuppressLint("WrongConstant")
	public void RestartActivity()
	{
		Intent intent = new Intent(m_Context, ActivityAlbum.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		m_Context.startActivity(intent);
		((Activity)m_Context).overridePendingTransition(0, 0);
		((Activity)m_Context).finish();
	}
	private class OnShareTrack implements View.OnClickListener
	{
		private final ItemAlbum track;
		public OnShareTrack(ItemAlbum track)
		{
			this.track = track;
		}
		@Override
		public void onClick(final View view)
		{

			((ImageView) view).setImageResource(R.drawable.ic_share);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					((ImageView) view).setImageResource(R.drawable.ic_share);
				}
			}, 80);

			Log.e("path",""+track.path);
			// getUriForFile needs the authority to be the package name plus ".provider", matching
			// a provider the app declares, and throws IllegalArgumentException if the file lies
			// outside that provider's configured paths.
			File file = new File(track.path);
			Log.e("path",track.path);
			// Another app can open the file only through a content Uri that this app grants it.
			Uri uri = FileProvider.getUriForFile(m_Context, m_Context.getPackageName() + ".provider", file);
			Log.e("uri",""+uri);
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// The wildcard type lets any app that accepts a stream appear in the chooser.
			sendIntent.setType("*/*");
			sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			m_Context.startActivity(Intent.createChooser(sendIntent, "Share Sound File"));
		}




	}
}
