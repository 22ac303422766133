package com.talralio.widget.view;

public abstract class AnimationDrawableCallback {
}
