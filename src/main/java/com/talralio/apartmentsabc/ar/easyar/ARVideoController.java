/*
 * Drives one EasyAR VideoPlayer that renders into a given texture, playing it while its target is
 * tracked and pausing it otherwise. Two flags work together: active records whether playback is
 * wanted, and prepared records whether the player has reported status 0. onFound, onLost and
 * onPause always update active but touch the player only once prepared is true. The status
 * callback starts playback when readiness arrives while active is already true. open has to be
 * called before playback can start, and release closes the player.
 */
package com.talralio.apartmentsabc.ar.easyar;

import cn.easyar.DelayedCallbackScheduler;
import cn.easyar.FunctorOfVoidFromVideoStatus;
import cn.easyar.TextureId;
import cn.easyar.VideoPlayer;

import unnamed.Logger2;

public class ARVideoController {
    public String videoPath;
    public VideoPlayer player = new VideoPlayer();
    public boolean prepared = false;
    public boolean active = false;

    public void release() {
        player.close();
    }

    public boolean isTextureAvailable() {
        return player.isRenderTextureAvailable();
    }

    public void onFound() {
        active = true;
        // Before the player is ready, the call only records that playback is wanted; onVideoStatus
        // starts it when status 0 arrives.
        if (!prepared) {
            return;
        }
        player.play();
        Logger2.log("video:onFound");
    }

    public void onLost() {
        active = false;
        if (!prepared) {
            return;
        }
        player.pause();
        Logger2.log("video:onLost");
    }

    public void onPause() {
        active = false;
        if (!prepared) {
            return;
        }
        player.pause();
        Logger2.log("video:onPause");
    }

    public void open(String p, int texid, DelayedCallbackScheduler scheduler) {
        videoPath = p;
        player.setRenderTexture(TextureId.fromInt(texid));
        player.setVideoType(0);
        player.open(p, 2, scheduler, new FunctorOfVoidFromVideoStatus() {
            @Override
            public void invoke(int status) {
                onVideoStatus(status);
            }
        });
    }

    public void onVideoStatus(int status) {
        // Status values other than 0 and 1 leave the player unchanged.
        switch (status) {
            case 0:
                // the player is ready, start it if the target is tracked
                prepared = true;
                if (active) {
                    player.play();
                    Logger2.log("video:onFound");
                }
                break;
            case 1:
                if (active) {
                    player.play();
                    Logger2.log("video:onFound");
                }
                break;
        }
    }

    /**
     * Unlike onFound, this calls play without checking prepared, then asks the player to update
     * its frame.
     */
    public void resume() {
        active = true;
        player.play();
        player.updateFrame();
    }
}
