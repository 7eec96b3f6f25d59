/*
 * Shows a quick settings tile that mirrors and toggles the overlay state held in
 * HaloApplication.overlayState. While the tile is listening, refreshTile maps it (0, 1, 2) to
 * the tile state and icon. A click flips the tile locally and broadcasts a toggle request to the
 * overlay service. The receiver registered in onCreate listens for the service's update-view
 * broadcasts and is unregistered in onDestroy.
 */
package com.qualania.halo.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;

import com.qualania.halo.HaloApplication;
import com.qualania.halo.R;

import unnamed.ContextCompat;
import unnamed.UpdateViewReceiver;

public final class HaloTileService extends TileService {
    public static final int DEFAULT_STATE;
    /**
     * True only between onStartListening and onStopListening; refreshTile and onClick do nothing
     * outside that window.
     */
    public boolean listening;
    public final UpdateViewReceiver updateReceiver = new UpdateViewReceiver(3, this);
    
    static {
        DEFAULT_STATE = 0;
    }
    
    /**
     * The icon shows "on" only for overlay state 2. The state maps 0, 1 and 2 to the unavailable,
     * inactive and active tile states, and any other overlay state becomes unavailable.
     */
    public final void refreshTile() {
        if (!this.listening) return;
        
        Tile tile = getQsTile();
        if (tile == null) return;
        
        Application application = this.getApplication();
        int overlayState = ((HaloApplication) application).overlayState;
        
        int iconRes = (overlayState == 2) ? R.drawable.ic_tile_on : R.drawable.ic_tile_off;
        tile.setIcon(Icon.createWithResource(this, iconRes));
        
        application = this.getApplication();
        int tileState = ((HaloApplication) application).overlayState;
        if (tileState != 0) {
            if (tileState == 1) {
                tileState = 1;
            } else if (tileState != 2) {
                tileState = 0;
            } else {
                tileState = 2;
            }
        } else {
            tileState = 0;
        }
        
        tile.setState(tileState);
        tile.updateTile();
    }
    
    @Override
    public final void onClick() {
        super.onClick();
        if (!this.listening) return;
        
        Tile tile = getQsTile();
        if (tile == null) return;
        
        Log.d("HaloTileService", "onClick");
        int state = tile.getState();
        // An unavailable tile (the overlay is removed) ignores clicks.
        if (state == Tile.STATE_UNAVAILABLE) return;
        
        int iconRes = (state == Tile.STATE_ACTIVE) ? R.drawable.ic_tile_off : R.drawable.ic_tile_on;
        tile.setIcon(Icon.createWithResource(this, iconRes));
        
        // Flips active to inactive and inactive to active right away. The enable extra asks the
        // service to turn the overlay on when the tile was inactive. is_exclude_qst_update marks
        // the broadcast as coming from the tile itself.
        int newState = (state == Tile.STATE_ACTIVE) ? Tile.STATE_INACTIVE : Tile.STATE_ACTIVE;
        tile.setState(newState);
        tile.updateTile();
        
        boolean enable = (state != Tile.STATE_ACTIVE);
        Intent intent = new Intent("com.qualania.halo.ACTION_NIGHT_MODE_TOGGLE");
        intent.setPackage(this.getPackageName());
        intent.putExtra("night_mode_toggle", enable);
        intent.putExtra("is_exclude_qst_update", true);
        this.sendBroadcast(intent);
    }
    
    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("HaloTileService", "onCreate");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qualania.halo.ACTION_UPDATE_VIEW");
        BroadcastReceiver receiver = this.updateReceiver;
        ContextCompat.registerReceiver(this, receiver, filter, null, Context.RECEIVER_NOT_EXPORTED);
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("HaloTileService", "onDestroy");
        BroadcastReceiver receiver = this.updateReceiver;
        // Unregisters the receiver added in onCreate; the two calls must stay paired.
        this.unregisterReceiver(receiver);
    }
    
    @Override
    public final void onStartListening() {
        super.onStartListening();
        Log.d("HaloTileService", "onStartListening");
        this.listening = true;
        // Refreshes immediately because state changes made while the panel was closed were not
        // shown.
        this.refreshTile();
    }
    
    @Override
    public final void onStopListening() {
        super.onStopListening();
        Log.d("HaloTileService", "onStopListening");
        this.listening = false;
    }
    
    @Override
    public final void onTileAdded() {
        super.onTileAdded();
        Log.d("HaloTileService", "onTileAdded");
        this.refreshTile();
    }
    
    @Override
    public final void onTileRemoved() {
        super.onTileRemoved();
        Log.d("HaloTileService", "onTileRemoved");
    }
}
