/*
 * A compound game button that inflates its own layout and fills the image, title and subtitle from
 * the ChooseGameBtn styled attributes. Its inner container is the clickable part. setGame must be
 * called before a click, because onClick navigates to the stored activity target. It then sends an
 * analytics event with the stored key and title.
 */
package com.weltevex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.utilities.Utilities.RippleHelper;
import com.elmerel.common.R;

public class ChooseGameBtn extends FrameLayout implements View.OnClickListener {

    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView image;
    private final ViewGroup container;
    private UiEnums.ActivityTarget gameType;
    private String gameTitle;
    private String gameKey;

    public ChooseGameBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.choose_game_btn, this, true);

        // The TypedArray is recycled as soon as its three values are read, and it must not be read
        // after that.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChooseGameBtn, 0, 0);
        container = (ViewGroup) findViewById(R.id.choose_game_container);
        image = (ImageView) findViewById(R.id.choose_game_btn_image);
        titleView = (TextView) findViewById(R.id.choose_game_btn_title);
        subtitleView = (TextView) findViewById(R.id.choose_game_btn_subtitle);

        image.setImageDrawable(typedArray.getDrawable(R.styleable.ChooseGameBtn_btnImage));
        titleView.setText(typedArray.getString(R.styleable.ChooseGameBtn_btnTitle));
        subtitleView.setText(typedArray.getString(R.styleable.ChooseGameBtn_btnSubtitle));
        typedArray.recycle();
        // The ripple is skipped in the layout editor's preview, where isInEditMode is true.
        if (!isInEditMode()) {
            RippleHelper.applyRipple(context, container, RippleHelper.RippleType.BtnWitoutBackground);
        }

        // Clicks are taken on the inner container, which carries the ripple, and not on this
        // FrameLayout itself.
        container.setOnClickListener(this);
    }

    public void setGame(UiEnums.ActivityTarget gameType, String gameTitle, String gameKey) {
        this.gameType = gameType;
        this.gameTitle = gameTitle;
        this.gameKey = gameKey;
    }

    @Override
    public void onClick(View v) {
        Navigator.navigateTo(gameType, getContext());
        AnalyticsTracker.sendEvent(gameKey, gameTitle);
    }
}
