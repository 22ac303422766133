/*
 * A switch view that flips its icons and background on each tap and asks UserApi.updatePrintStatus
 * to store the new state. It updates the screen first and counts requests still in flight, so
 * rapid taps do not undo each other. It falls back to the state the server last accepted only when
 * the last outstanding request fails.
 */
package com.talralio.apartmentsabc.views.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.wrongtopic.view.BaseView;
import com.talralio.common.api.UserApi;
import com.talralio.common.listener.OnResultListsner;

public class ToggleView extends BaseView {

    public UserApi api;
    /**
     * Starts true. setOpen writes it together with the icons and background so the three stay in
     * step.
     */
    public boolean isOpen = true;
    private boolean acceptedOpen;
    /**
     * Count of requests sent and not yet answered.
     */
    private int pending;

    public ImageView openIcon;
    public ImageView closedIcon;
    public RelativeLayout toggleLayout;

    public ToggleView(Context context) {
        super(context);
        initViews(context);
    }

    public ToggleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ToggleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {

        api = new UserApi(context);

        LayoutInflater.from(context).inflate(R.layout.view_toggle, this);
        openIcon = findViewById(R.id.iv_open);
        closedIcon = findViewById(R.id.iv_closed);
        toggleLayout = findViewById(R.id.toggle_layout);

        findViewById(R.id.toggle_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UI flips before the request. When the last pending request is rejected, the
                // UI goes back to the last state the server accepted.
                if (pending++ == 0) {
                    // Recorded only when no request is outstanding, so it holds the last confirmed
                    // state rather than one still being sent.
                    acceptedOpen = isOpen;
                }
                isOpen = !isOpen;
                setOpen(isOpen);
                final boolean requestedOpen = isOpen;
                api.updatePrintStatus(isOpen, new OnResultListsner() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        pending--;
                        // Example starting open: two quick taps send closed, then open, and
                        // pending reaches 2. If both fail, the second reply finds pending at 0 and
                        // restores open. If the second succeeds instead, acceptedOpen becomes open
                        // and nothing is restored.
                        if (isSuccess) {
                            acceptedOpen = requestedOpen;
                        } else if (pending == 0) {
                            setOpen(acceptedOpen);
                        }
                    }
                });
            }
        });
    }

    /**
     * Changes only the field and the views and sends nothing to the server, so restoring a state
     * here does not start a new request.
     */
    public void setOpen(boolean isOpen) {


        this.isOpen = isOpen;
        openIcon.setVisibility(isOpen ? VISIBLE : GONE);
        closedIcon.setVisibility(this.isOpen ? GONE : VISIBLE);
        toggleLayout.setBackgroundResource(this.isOpen ? R.drawable.open_background : R.drawable.closed_background);


    }
}
