/*
 * Shows a list of app entries in a RecyclerView, each row a logo image and a name, and reports row
 * taps to a listener. Either constructor fills s_apps, which is the only list the bind and count
 * methods read. onCreateViewHolder inflates a row and its holder wires the click, then
 * onBindViewHolder fills the row for a position by building a logo URL from Utils.app_logo_url and
 * the entry's logo name and loading it through the given Glide RequestManager.
 */
package com.example.app_advertise.Intertial.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.app_advertise.R;
import com.example.app_advertise.Intertial.constant.Utils;
import com.example.app_advertise.Intertial.modelclass.AllDataModelClass;
import com.example.app_advertise.Banners.modelclass.S_Apps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlldataAdaprter extends RecyclerView.Adapter<AlldataAdaprter.MyViewHolder> {

    Context context;
    String logopath;
    ArrayList<AllDataModelClass> allDataModelClasses;
    RequestManager requestManager;
    public OnThemeAdapterListener listener;
    List<S_Apps> s_apps;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up once the adapter
     * is notified; allDataModelClasses stays null on this path.
     */
    public AlldataAdaprter(RequestManager requestManager, Context context, List<S_Apps> allDataModelClasses, OnThemeAdapterListener listener) {
        this.s_apps = allDataModelClasses;
        this.requestManager = requestManager;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Also stores the list in allDataModelClasses; the unmodifiable wrapper is a read-only view,
     * so it still reflects changes the caller makes to the underlying list.
     */
    public AlldataAdaprter(RequestManager requestManager, Context context, ArrayList<AllDataModelClass> allDataModelClasses, OnThemeAdapterListener listener) {
        this.requestManager = requestManager;
        this.context = context;
        this.allDataModelClasses = allDataModelClasses;
        // The rows read s_apps, so it shows this list.
        this.s_apps = Collections.unmodifiableList(allDataModelClasses);
        this.listener = listener;
    }

    @NonNull
    @Override
    public AlldataAdaprter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlldataAdaprter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlldataAdaprter.MyViewHolder holder, int position) {
        // logopath is overwritten on every bind and only holds the URL of the last row bound.
        logopath = Utils.app_logo_url + s_apps.get(position).getApp_logo();
        // With the memory cache skipped and no disk cache, each bind fetches the logo over the
        // network again, including when a row scrolls back into view.
        requestManager.load(logopath)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.app_logo);

        holder.app_name.setText(s_apps.get(position).getApp_name());
    }

    @Override
    public int getItemCount() {
        // s_apps must not be null, so the adapter needs a non-null list from whichever constructor
        // built it.
        return s_apps.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView app_logo;
        TextView app_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            app_name = itemView.findViewById(R.id.app_name);
            app_logo = itemView.findViewById(R.id.app_logo);
            // The click reports the holder's position at tap time, not the position it was bound
            // at; listener is called with no null check, so it must be set before rows can be
            // clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemThemeClick(getPosition());
                }
            });
        }
    }

    /**
     * pos is the holder position, an index into s_apps as long as the list has not changed since
     * binding.
     */
    public interface OnThemeAdapterListener {
        void onItemThemeClick(int pos);
    }
}
