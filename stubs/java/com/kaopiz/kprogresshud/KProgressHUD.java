// Stand-in for KProgressHUD (JitPack/JCenter only, not to be had here): a dialog with a spinner and a
// label, shown once its grace time has passed, with the members the project calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
  public enum Style {
    SPIN_INDETERMINATE
  }

  private final Dialog mDialog;
  private final TextView mLabel;
  private final Handler mGraceTimer = new Handler();
  private int mGraceTimeMs;
  private boolean mFinished;

  private KProgressHUD(Context context) {
    mDialog = new Dialog(context);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(new ProgressBar(context));
    mLabel = new TextView(context);
    mLabel.setVisibility(View.GONE);
    layout.addView(mLabel);
    mDialog.setContentView(layout);
  }

  public static KProgressHUD create(Context context) {
    return new KProgressHUD(context);
  }

  /** The spinner is the only style. */
  public KProgressHUD setStyle(Style style) {
    return this;
  }

  /** The platform spinner keeps its own speed. */
  public KProgressHUD setAnimationSpeed(int scale) {
    return this;
  }

  public KProgressHUD setDimAmount(float dimAmount) {
    mDialog.getWindow().setDimAmount(dimAmount);
    return this;
  }

  public KProgressHUD setGraceTime(int graceTimeMs) {
    mGraceTimeMs = graceTimeMs;
    return this;
  }

  public KProgressHUD setCancellable(boolean isCancellable) {
    mDialog.setCancelable(isCancellable);
    mDialog.setOnCancelListener(null);
    return this;
  }

  public KProgressHUD setCancellable(DialogInterface.OnCancelListener listener) {
    mDialog.setCancelable(listener != null);
    mDialog.setOnCancelListener(listener);
    return this;
  }

  public KProgressHUD setLabel(String label) {
    mLabel.setText(label);
    mLabel.setVisibility(label != null ? View.VISIBLE : View.GONE);
    return this;
  }

  public boolean isShowing() {
    return mDialog.isShowing();
  }

  public KProgressHUD show() {
    mFinished = false;
    // Always posts, even at grace time 0, so isShowing stays false until a later main-loop turn;
    // KProgressHUD shows at once when grace time is 0 and ignores show while already showing.
    mGraceTimer.postDelayed(() -> {
      if (!mFinished) {
        mDialog.show();
      }
    }, mGraceTimeMs);
    return this;
  }

  public void dismiss() {
    mFinished = true;
    mGraceTimer.removeCallbacksAndMessages(null);
    if (mDialog.isShowing()) {
      mDialog.dismiss();
    }
  }
}
