/*
 * Shows a themed popup dialog with a title, a message and three optional buttons in a full-window
 * PopupWindow over an activity's decor view. The setters change views in the layout inflated once
 * by initView and return the dialog so calls can be chained. show posts a runnable that opens the
 * popup and plays an appear animation. dismiss posts one that plays a disappear animation. The
 * shared animation listener then removes the popup and runs the tapped button's listener. The
 * package-private flags and views are shared with those helper listeners and runnables, which keep
 * these steps in order.
 */
package com.evrarel.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrarel.ui.SimpleAnimationListener;
import com.evrarel.resources.ResAnim;
import com.evrarel.resources.ResColor;
import com.evrarel.resources.ResDrawable;
import com.evrarel.resources.ResId;
import com.evrarel.resources.ResLayout;
import com.evrarel.resources.ResStyle;
import com.evrarel.resources.ResStyleable;

/**
 * Handles clicks for the three buttons and the panel. A panel tap matches no branch in onClick,
 * but because the panel takes the click, it never reaches the root view's outside-click handler.
 */
public class CustomDialog implements
        View.OnClickListener
{
    /**
     * May be null only when decorView is already set, because getContext and show each fall back
     * on one or the other.
     */
    Activity activity;

    /**
     * Defaults to false. Only BackKeyListener reads it, so it has no effect on taps outside the
     * panel.
     */
    boolean cancelable;
    /**
     * Set lazily by show from the activity's window. The popup is centred on this view and show
     * tasks are posted to it.
     */
    View decorView;
    PopupWindow popupWindow;
    private View rootView;

    /**
     * Target of the appear and disappear animations, as distinct from panelLayout, which carries
     * the dim background.
     */
    View animView;

    /**
     * Loaded once and reused on every show and dismiss. DialogAnimationListener tells the
     * animations apart by comparing against these exact instances.
     */
    Animation disappearAnimation;
    Animation appearAnimation;
    Animation fadeInAnimation;
    View panelLayout;
    View parentPanel;
    private View topPanel;
    private ImageView icon;
    public TextView title;
    private View titleDivider;
    private ListView listView;
    public TextView message;

    private LinearLayout middlePanel;
    private View bottomDivider;
    private Button cancelButton;
    private Button okButton;
    private Button midButton;

    private View okDivider;

    private View midDivider;
    boolean dimBackground = true;
    /**
     * Becomes true when the disappear animation starts and false when any animation ends. dismiss
     * checks it before posting another hide.
     */
    boolean dismissing = false;
    /**
     * Records a dismiss call so that one made before or during the appear animation is replayed
     * when that animation ends. show clears it.
     */
    boolean dismissRequested = false;

    boolean dismissOnClickOutside = false;

    /**
     * Defaults that applyTheme replaces. updateButtons picks among them depending on how many
     * buttons are visible.
     */
    private int singleButtonBackground = ResDrawable.dialog_btn_single_holo_light;
    private int leftButtonBackground = ResDrawable.dialog_btn_left_holo_light;
    private int rightButtonBackground = ResDrawable.dialog_btn_right_holo_light;
    private int middleButtonBackground = ResDrawable.dialog_btn_middle_holo_light;

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener midListener;

    /**
     * Set by onClick and run, then cleared, by DialogAnimationListener once the disappear
     * animation ends.
     */
    View.OnClickListener pendingClickListener;

    private Runnable showTask = new ShowDialogRunnable(this);

    private SimpleAnimationListener animationListener = new DialogAnimationListener(this);

    /**
     * Converts with the display density and truncates toward zero. For example, 360 dip at density
     * 2.0 gives 720 px.
     */
    public static int dipToPx(Context context, float dip) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * initView runs at once and calls getContext, so activity must be non-null here because
     * decorView is not yet set.
     */
    public CustomDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    private View findView(int id) {
        return this.rootView.findViewById(id);
    }

    /**
     * Counts visible buttons. With two or three, cancel, mid and ok get the left, middle and right
     * backgrounds, and each divider follows its button's visibility. With one, the first visible
     * button in the order mid, cancel, ok gets the single background and both dividers are hidden.
     * For example, with only ok visible the count is 1, so ok takes singleButtonBackground. With
     * none, no background changes, but the dividers are still hidden.
     */
    private void updateButtons() {
        int singleBackground = singleButtonBackground;

        boolean okGone = okButton.getVisibility() == View.GONE;
        boolean cancelGone = cancelButton.getVisibility() == View.GONE;
        boolean midGone = midButton.getVisibility() == View.GONE;

        okDivider.setVisibility(okButton.getVisibility());
        midDivider.setVisibility(midButton.getVisibility());

        int count = (okGone ? 0 : 1) + (cancelGone ? 0 : 1) + (midGone ? 0 : 1);

        if (count > 1) {
            cancelButton.setBackgroundResource(this.leftButtonBackground);
            midButton.setBackgroundResource(this.middleButtonBackground);
            okButton.setBackgroundResource(this.rightButtonBackground);
            this.popupWindow.update();
            return;
        }

        if (!midGone) {
            midButton.setBackgroundResource(singleBackground);
        } else if (!cancelGone) {
            cancelButton.setBackgroundResource(singleBackground);
        } else if (!okGone) {
            okButton.setBackgroundResource(singleBackground);
        }

        midDivider.setVisibility(View.GONE);
        okDivider.setVisibility(View.GONE);

        this.popupWindow.update();
    }

    /**
     * Posting puts the popup removal after the current animation callback has returned.
     */
    final void dismissPopup() {
        rootView.post(new DismissDialogRunnable(this));
    }

    /**
     * True only while the inflated root has a parent, which it gains when the popup is shown.
     */
    final boolean isAttached()
    {
        return (rootView != null) && (rootView.getParent() != null);
    }

    /**
     * With a null activity this needs decorView, which only show sets.
     */
    public Context getContext() {
        if (activity != null) {
            return activity;
        }

        return decorView.getContext();
    }

    public CustomDialog setMessage(int resId)
    {
        return setMessage(getContext().getString(resId));
    }

    public CustomDialog setOkButton(int resId, View.OnClickListener l)
    {
        return setOkButton(this.getContext().getString(resId), l);
    }

    /**
     * When defer is false, the listener replaces this dialog as the OK button's click handler. A
     * tap then no longer dismisses the dialog or waits for the disappear animation.
     */
    public CustomDialog setButtonListener(View.OnClickListener l, boolean defer) {
        if (defer) {
            okListener = l;
        } else {
            okButton.setOnClickListener(l);
        }
        return this;
    }

    /**
     * The PopupWindow calls this listener when DismissDialogRunnable removes the popup.
     */
    public CustomDialog setOnDismissListener(PopupWindow.OnDismissListener l)
    {
        popupWindow.setOnDismissListener(l);
        return this;
    }

    /**
     * A null or empty text hides the message view. Only the visible branch calls
     * popupWindow.update.
     */
    public CustomDialog setMessage(CharSequence text)
    {
        if (TextUtils.isEmpty(text)) {
            message.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.VISIBLE);
            message.setText(text);
            this.popupWindow.update();
        }

        return this;
    }

    /**
     * The listener is stored even when empty text hides the button, and onClick runs it only after
     * the disappear animation.
     */
    public CustomDialog setOkButton(String text, View.OnClickListener l)
    {
        if (!TextUtils.isEmpty(text)) {
            okButton.setText(text);
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.GONE);
        }

        okListener = l;
        this.popupWindow.update();

        return this;
    }

    public CustomDialog setCancelable(boolean cancelable)
    {
        this.cancelable = cancelable;

        return this;
    }

    /**
     * Measures the shortest screen side in dp to size the panel before the views are wired. The
     * popup must exist before applyTheme, which calls popupWindow.update.
     */
    public void initView() {
        DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
        float shortestSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        float density = metrics.density;
        int shortestSideDp = (int)Math.ceil(shortestSide / density);
        this.rootView = LayoutInflater.from(this.getContext()).inflate(ResLayout.custom_dialog_holo, null);
        this.animView = findView(ResId.custom_dialog_animView);
        this.panelLayout = findView(ResId.custom_dialog_panelLayout);
        this.parentPanel = findView(ResId.custom_dialog_parentPanel);
        this.topPanel = findView(ResId.custom_dialog_topPanel);
        this.icon = ((ImageView)findView(ResId.custom_dialog_icon));
        this.title = ((TextView)findView(ResId.custom_dialog_title));
        this.titleDivider = findView(ResId.custom_dialog_titleDivider);

        // For example, a 1080×1920 screen at density 3.0 is 360 dp, so the layout width is kept.
        // An 800×1280 screen at density 2.0 is 400 dp, so the width becomes 720 px. A 1200×1920
        // screen at density 2.0 is 600 dp, so the width becomes ceil(1200 × 0.7) = 840 px.
        if (shortestSideDp > 380 && shortestSideDp < 514) {
            this.parentPanel.getLayoutParams().width = dipToPx(this.getContext(), 360.0f);
        } else {
            if (shortestSideDp >= 514) {
                this.parentPanel.getLayoutParams().width = (int)Math.ceil(shortestSide * 0.7f);
            }

        }

        this.listView = ((ListView)findView(ResId.custom_dialog_list));
        this.message = ((TextView)findView(ResId.custom_dialog_message));
        this.middlePanel = ((LinearLayout)findView(ResId.custom_dialog_middlePanel));
        this.bottomDivider = findView(ResId.custom_dialog_bottomDivider);
        this.okButton = ((Button)findView(ResId.custom_dialog_ok));
        this.okDivider = findView(ResId.custom_dialog_ok_divider);
        this.midButton = ((Button)findView(ResId.custom_dialog_mid_button));
        this.midDivider = findView(ResId.custom_dialog_mid_divider);
        this.cancelButton = ((Button)findView(ResId.custom_dialog_cancel));
        this.okButton.setOnClickListener(this);
        this.midButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // The root must be focusable and hold focus for its key listener to receive the back key.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.setFocusable(true);
        this.rootView.requestFocus();
        this.parentPanel.setOnClickListener(this);
        this.rootView.setOnClickListener(new ContentClickListener(this));
        this.rootView.setOnKeyListener(new BackKeyListener(this));
        // Played on panelLayout once the appear animation ends, so the dim background fades in.
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_in);
        this.fadeInAnimation.setDuration(300L);
        this.appearAnimation = AnimationUtils.loadAnimation(this.getContext(), ResAnim.custom_dialog_appear);
        this.disappearAnimation = AnimationUtils.loadAnimation(this.getContext(), ResAnim.custom_dialog_disappear);
        // Both animations share one listener. It marks the start of the disappear animation and
        // reacts to the end of either.
        this.appearAnimation.setAnimationListener(this.animationListener);
        this.disappearAnimation.setAnimationListener(this.animationListener);
        // The root view fills the window on both sides, so it catches taps outside the panel.
        this.popupWindow = new PopupWindow(this.rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.applyTheme(ResStyle.custom_dialog_holo_light);
    }

    /**
     * A styleId of 0 only clears the panel background and leaves every other view as it is.
     * Otherwise each attribute is read with a fallback resource or colour.
     */
    public void applyTheme(int styleId) {
        if (styleId == 0) {
            this.parentPanel.setBackgroundDrawable(null);
        } else {
            // The ResStyleable.CustomDialog_ indexes follow the order of ResStyleable.CustomDialog;
            // reordering the styleable changes what each call reads.
            TypedArray typedArray = getContext().obtainStyledAttributes(styleId, ResStyleable.CustomDialog);
            int defaultTitleColor = getContext().getResources().getColor(ResColor.holo_blue_1);
            int defaultTextColor = getContext().getResources().getColor(android.R.color.black);

            this.parentPanel.setBackgroundResource(typedArray.getResourceId(ResStyleable.CustomDialog_dialogFullBackground, ResDrawable.dialog_full_holo_light));
            this.title.setTextColor(typedArray.getColor(ResStyleable.CustomDialog_dialogTitleTextColor, defaultTitleColor));
            this.title.setShadowLayer(1.0F, 0.0F, 1.0F, typedArray.getColor(ResStyleable.CustomDialog_dialogTitleShadowColor, defaultTitleColor));
            this.titleDivider.setBackgroundResource(typedArray.getResourceId(ResStyleable.CustomDialog_dialogTitleDivider, ResColor.holo_blue_1));
            this.message.setTextColor(typedArray.getColor(ResStyleable.CustomDialog_dialogMessageTextColor, defaultTextColor));
            this.bottomDivider.setBackgroundResource(typedArray.getResourceId(ResStyleable.CustomDialog_dialogBottomDivider, ResDrawable.list_divider_holo_light));

            // The button backgrounds are stored as well as applied, so later updateButtons calls
            // keep the theme's choices.
            this.singleButtonBackground = typedArray.getResourceId(ResStyleable.CustomDialog_dialogSingleButtonBackground, ResDrawable.dialog_btn_single_holo_light);
            // Both button dividers read the same attribute.
            this.okDivider.setBackgroundResource(typedArray.getResourceId(ResStyleable.CustomDialog_dialogButtonDivider, ResDrawable.dialog_button_divider_light));
            this.midDivider.setBackgroundResource(typedArray.getResourceId(ResStyleable.CustomDialog_dialogButtonDivider, ResDrawable.dialog_button_divider_light));

            this.leftButtonBackground = typedArray.getResourceId(ResStyleable.CustomDialog_dialogLeftButtonBackground, ResDrawable.dialog_btn_left_holo_light);
            this.cancelButton.setTextColor(typedArray.getColor(ResStyleable.CustomDialog_dialogLeftButtonTextColor, defaultTextColor));
            this.cancelButton.setBackgroundResource(this.leftButtonBackground);
            this.middleButtonBackground = typedArray.getResourceId(ResStyleable.CustomDialog_dialogMiddleButtonBackground, ResDrawable.dialog_btn_middle_holo_light);
            this.midButton.setTextColor(typedArray.getColor(ResStyleable.CustomDialog_dialogMiddleButtonTextColor, defaultTextColor));
            this.midButton.setBackgroundResource(this.middleButtonBackground);
            this.rightButtonBackground = typedArray.getResourceId(ResStyleable.CustomDialog_dialogRightButtonBackground, ResDrawable.dialog_btn_right_holo_light);
            this.okButton.setTextColor(typedArray.getColor(ResStyleable.CustomDialog_dialogRightButtonTextColor, defaultTextColor));
            this.okButton.setBackgroundResource(this.rightButtonBackground);

            // Recycled only after every attribute has been read, because the TypedArray must not
            // be used once recycled.
            typedArray.recycle();
            this.popupWindow.update();
        }
    }

    /**
     * Clears dismissRequested so that a dismiss from before this call is not replayed after the
     * appear animation. Buttons are laid out before the show task is posted.
     */
    public synchronized CustomDialog show() {
        dismissRequested = false;
        updateButtons();

        if (decorView == null) {
            // activity must be non-null when decorView is still unset.
            decorView = activity.getWindow().getDecorView();
        }

        if ((activity == null || !activity.isFinishing()) &&
                decorView != null) {
            if (popupWindow == null) {
                initView();
            }

            // The show task is posted only when the popup is not already showing, and the popup
            // opens on a later pass of the UI loop.
            if (!popupWindow.isShowing()) {
                this.decorView.post(this.showTask);
            }
        }

        return this;
    }

    /**
     * The flag is set even when nothing is posted. For example, if show() is followed by dismiss()
     * before the show task runs, the popup is not yet showing, so only the flag is set. The appear
     * animation's end then calls dismiss again, and this time the hide is posted.
     */
    public void dismiss() {
        dismissRequested = true;
        if ((popupWindow != null) && (popupWindow.isShowing()) &&
                !dismissing) {
            rootView.post(new HideDialogRunnable(this));
        }
    }

    // The chosen listener is invoked once the disappear animation has ended.
    public void onClick(View view) {
        // dismiss runs before the listener is stored, but the listener is read only when the
        // disappear animation ends.
        if (view == okButton) {
            dismiss();
            pendingClickListener = okListener;
        } else {
            if (view == cancelButton) {
                dismiss();
                pendingClickListener = cancelListener;
            } else {
                if (view == midButton) {
                    dismiss();
                    pendingClickListener = midListener;
                }
            }
        }
    }
}
