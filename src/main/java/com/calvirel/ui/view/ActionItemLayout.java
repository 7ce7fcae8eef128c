/*
 * Builds a fixed three-part row in code: a square icon on the left, a square check panel on the
 * right, and a title and subtitle column stretched between them. The attribute constructors first
 * read colors, texts, sizes and drawables into fields, and init then builds every child from those
 * fields, so attribute reading must come before init. onMeasure relies on the icon being child 0
 * and the check panel being child 1, and resizes both to squares matching the row height.
 * setChecked stores the flag and rebuilds all children so the check mark appears or disappears.
 */
package com.calvirel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This layout has 3 childs:
 * 0 - the image;
 * 1 - the selectable background;
 * 2 - the text;
 */

public class ActionItemLayout extends RelativeLayout {

    /**
     * Drawable given by attribute; when present it is used for the left icon instead of
     * iconDrawableCompat.
     */
    private Drawable iconDrawable;
    private VectorDrawableCompat iconDrawableCompat;
    /**
     * Optional check mark from attributes, tinted colorPrimaryDark; when present it replaces
     * checkDrawable in the checked state.
     */
    private VectorDrawableCompat checkIconDrawableCompat;
    /**
     * Check mark that exists after every initStyleables call, defaulting to ic_action_check tinted
     * with checkTint.
     */
    private VectorDrawableCompat checkDrawable;
    private int darkColor;
    private int lightColor;
    private int titleTextColor;
    private int subTitleTextColor;
    private String titleText;
    private String subtitleText;
    private float titleTextSize;
    private float subTitleTextSize;
    private boolean checked;

    /**
     * Skips initStyleables, so init runs with Java defaults: zero colors, which are fully
     * transparent, null texts and icons, and zero text sizes.
     */
    public ActionItemLayout(Context context) {
        super(context);
        init(context);
    }

    public ActionItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyleables(context, attrs);
        init(context);
    }

    public ActionItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyleables(context, attrs);
        init(context);
    }

    /**
     * Fills every styled field from XML attributes with fallbacks; init reads these fields, so
     * this must run first.
     */
    private void initStyleables(Context context, AttributeSet attributeSet) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.ActionItemLayout,
                0, 0);
        // -1 marks an absent attribute; only a present resource id is turned into a vector
        // drawable and tinted white.
        int vectorId = a.getResourceId(R.styleable.ActionItemLayout_ai_itemIconDrawableCompat, -1);
        if (vectorId != -1) {
            iconDrawableCompat = VectorDrawableCompat.create(context.getResources(), vectorId, null);
            iconDrawableCompat.setTint(ContextCompat.getColor(context, android.R.color.white));
        }

        int checkVectorId = a.getResourceId(R.styleable.ActionItemLayout_ai_checkIconDrawableCompat, -1);
        if (checkVectorId != -1) {
            checkIconDrawableCompat = VectorDrawableCompat.create(context.getResources(), checkVectorId, null);
            checkIconDrawableCompat.setTint(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        iconDrawable = a.getDrawable(R.styleable.ActionItemLayout_ai_itemIconDrawable);
        // An explicit attribute color wins; without one, a non-empty PRIMARY_COLOR or
        // SECONDARY_COLOR replaces the colorPrimaryDark or colorPrimary fallback. The constant
        // strings go through Color.parseColor, which throws IllegalArgumentException if a string
        // is not a valid color.
        darkColor = a.getColor(R.styleable.ActionItemLayout_ai_darkBackgroundColor,
                ContextCompat.getColor(context, R.color.colorPrimaryDark));
        lightColor = a.getColor(R.styleable.ActionItemLayout_ai_lightBackgroundColor,
                ContextCompat.getColor(context, R.color.colorPrimary));
        if (Constants.PRIMARY_COLOR != null && !Constants.PRIMARY_COLOR.isEmpty()) {
            darkColor = a.getColor(R.styleable.ActionItemLayout_ai_darkBackgroundColor,
                    Color.parseColor(Constants.PRIMARY_COLOR));
        }
        if (Constants.SECONDARY_COLOR != null && !Constants.SECONDARY_COLOR.isEmpty()) {
            lightColor = a.getColor(R.styleable.ActionItemLayout_ai_lightBackgroundColor,
                    Color.parseColor(Constants.SECONDARY_COLOR));
        }

        titleText = a.getString(R.styleable.ActionItemLayout_ai_titleText);
        subtitleText = a.getString(R.styleable.ActionItemLayout_ai_subtitleText);

        // Both text colors share one fallback, SECONDARY_TEXT_COLOR when non-empty and otherwise
        // FALLBACK_COLOR, and each can be overridden by its own attribute.
        if (Constants.SECONDARY_TEXT_COLOR != null && !Constants.SECONDARY_TEXT_COLOR.isEmpty()) {
            titleTextColor = a.getColor(R.styleable.ActionItemLayout_ai_titleTextColor,
                    Color.parseColor(Constants.SECONDARY_TEXT_COLOR));

            subTitleTextColor = a.getColor(R.styleable.ActionItemLayout_ai_subtitleTextColor,
                    Color.parseColor(Constants.SECONDARY_TEXT_COLOR));
        }
        else {
            titleTextColor = a.getColor(R.styleable.ActionItemLayout_ai_titleTextColor,
                    Color.parseColor(Constants.FALLBACK_COLOR));

            subTitleTextColor = a.getColor(R.styleable.ActionItemLayout_ai_subtitleTextColor,
                    Color.parseColor(Constants.FALLBACK_COLOR));
        }

        // getDimension returns pixels, which is why init applies these sizes with COMPLEX_UNIT_PX.
        titleTextSize = a.getDimension(R.styleable.ActionItemLayout_ai_titleTextSize,
                context.getResources().getDimension(R.dimen.defaultTextSize));

        subTitleTextSize = a.getDimension(R.styleable.ActionItemLayout_ai_subtitleTextSize,
                context.getResources().getDimension(R.dimen.defaultVerySmallTextSize));

        int checkDrawableRes = a.getResourceId(R.styleable.ActionItemLayout_ai_checkIconDrawable,
                R.drawable.ic_action_check);

        checkDrawable = VectorDrawableCompat.create(context.getResources(),
                checkDrawableRes,
                context.getTheme());
        checkDrawable.setTint(ContextCompat.getColor(context, R.color.checkTint));


        // Returns the TypedArray to the framework pool; no attribute may be read after this.
        a.recycle();
    }

    /**
     * Rebuilds the entire row from the current fields, so it runs from the constructors and again
     * from setChecked.
     */
    private void init(Context context) {
        // Clears earlier children so a rebuild does not stack a second set of views, and so
        // children 0 and 1 stay the views that onMeasure casts.
        removeAllViews();

        int padding = (int) context.getResources().getDimension(R.dimen.actionPadding);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(padding, padding, padding, padding);
        // Generated ids are needed because the text column is placed RIGHT_OF this view and
        // LEFT_OF the check panel by id.
        imageView.setId(View.generateViewId());
        imageView.setBackgroundColor(darkColor);
        imageView.setImageDrawable(iconDrawable == null ? iconDrawableCompat : iconDrawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // This width is provisional; onMeasure overwrites it with the row height to make the icon
        // square.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageView.setLayoutParams(imageLayoutParams);
        addView(imageView);

        // The check panel starts full width, but onMeasure narrows it to a height-sized square at
        // the right edge.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        frameLayout.setLayoutParams(frameLayoutParams);
        frameLayout.setBackgroundColor(darkColor);
        frameLayout.setPadding(padding, padding, padding, padding);
        RoundedImageView checkImage = new RoundedImageView(context);
        checkImage.mutateBackground(true);
        checkImage.setOval(true);
        checkImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        // Unchecked rows show only the white circle; checked rows use the attribute check icon if
        // one was given, and checkDrawable otherwise.
        if (isChecked()) {
            checkImage.setImageDrawable(checkIconDrawableCompat == null ? checkDrawable : checkIconDrawableCompat);
        }

        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        checkParams.gravity = Gravity.CENTER;
        checkImage.setLayoutParams(checkParams);
        frameLayout.addView(checkImage);
        addView(frameLayout);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(lightColor);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Fills the space between the two squares; for example, in a 1000 px wide, 100 px tall row
        // the column spans x 100 to 900.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        linearLayoutParams.addRule(RelativeLayout.LEFT_OF, frameLayout.getId());
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding((int) context.getResources().getDimension(R.dimen.defaultMargin),
                0,
                (int) context.getResources().getDimension(R.dimen.defaultMargin),
                0);

        TextView titleTextView = new TextView(context);
        titleTextView.setText(titleText);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleTextView.setTextColor(titleTextColor);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(0,
                0,
                0,
                (int) context.getResources().getDimension(R.dimen.defaultMarginSmall));
        Utils.applyFont(context, titleTextView);
        // The title gets a small bottom margin to separate it from the subtitle.
        linearLayout.addView(titleTextView, titleLayoutParams);

        TextView subtitleTextView = new TextView(context);
        subtitleTextView.setText(subtitleText);
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);
        subtitleTextView.setTextColor(subTitleTextColor);
        Utils.applyFont(context, subtitleTextView);

        linearLayout.addView(subtitleTextView);
        addView(linearLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass yields the row's own height, which becomes the side of both squares; for
        // example, a measured height of 120 px makes the icon and check panel 120×120.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();

        ImageView imageView = (ImageView) getChildAt(0);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = height;
        params.height = height;
        imageView.setLayoutParams(params);

        FrameLayout frameLayout = (FrameLayout) getChildAt(1);
        params = frameLayout.getLayoutParams();
        params.width = height;
        params.height = height;
        frameLayout.setLayoutParams(params);

        // Measured again so the children take the squared sizes in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilding every child also picks up any title or subtitle set earlier.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        init(getContext());
    }

    public boolean isChecked() {
        return checked;
    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * Only stores the text; the visible title changes on the next rebuild, such as a call to
     * setChecked.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    /**
     * As with the title, the subtitle view refreshes only when init runs again.
     */
    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }
}
