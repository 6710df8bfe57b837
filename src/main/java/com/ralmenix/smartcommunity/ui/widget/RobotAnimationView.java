package com.ralmenix.smartcommunity.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

/**
 * 悬浮的小机器人：出场伸展、空闲时沿贝塞尔曲线走动、点击回调，收起时显示未读数
 */
public class RobotAnimationView extends FrameLayout {

    static final String TAG = "RobotAnimationView";

    /**
     * 空闲多久后开始自动走动
     */
    private static final long IDLE_MILLIS = 10 * 1000;

    Context context;
    ImageView stretchView;
    ImageView fadeView;
    TextView unreadCountView;
    int unreadCount;
    ValueAnimator loopAnimator;
    View.OnClickListener clickListener = new RobotClickDebouncer(this);
    RobotListener robotListener;
    PointF[] pathPoints = new PointF[2];

    private boolean idle = true;
    private boolean stretchEnabled = false;
    private RobotCountDownTimer idleTimer;

    public RobotAnimationView(Context context) {
        this(context, null);
    }

    public RobotAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_robot_animation, this);
        stretchView = (ImageView) findViewById(R.id.robot_stretch);
        fadeView = (ImageView) findViewById(R.id.robot_fade);
        unreadCountView = (TextView) findViewById(R.id.robot_unread);
        findViewById(R.id.robot_start).setOnClickListener(new RobotStartClickListener(this));
        loopAnimator = ObjectAnimator.ofFloat(stretchView, "translationY", 0f, -10f, 0f);
        loopAnimator.setDuration(1000);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        stretchView.setOnClickListener(clickListener);
        setOnClickListener(clickListener);
        idleTimer = new RobotCountDownTimer(this, IDLE_MILLIS, 1000);
    }

    public void setRobotListener(RobotListener robotListener) {
        this.robotListener = robotListener;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * 出场：机器人伸展开，结束后开始自动走动
     */
    public void show() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(stretchView, "scaleX", 0f, 1f);
        animator.addListener(new RobotAnimationFirstListener(this));
        animator.start();
    }

    /**
     * 收起：伸展图淡出，结束后显示未读数
     */
    public void hide() {
        idleTimer.cancel();
        ObjectAnimator animator = ObjectAnimator.ofFloat(fadeView, "alpha", 1f, 0f);
        animator.addListener(new RobotFadeAnimListener(this));
        animator.start();
    }

    void setIdle(boolean idle) {
        this.idle = idle;
    }

    void setStretchEnabled(boolean enabled) {
        this.stretchEnabled = enabled;
        stretchView.setEnabled(enabled);
    }

    void setStretchPivot(float pivot) {
        stretchView.setPivotX(stretchView.getWidth() * pivot);
    }

    void startAutoWalk() {
        idleTimer.cancel();
        idleTimer.start();
    }

    /**
     * 空闲计时结束：沿起点到终点的二次贝塞尔曲线走一趟
     */
    void onCountDownFinish() {
        if (!idle && stretchEnabled) {
            pathPoints[0] = new PointF(getX(), getY());
            pathPoints[1] = new PointF(getX(), getY() + getHeight());
            final PointF control = new PointF(getX() - getWidth(), getY() + getHeight() / 2f);
            ValueAnimator walk = ValueAnimator.ofObject(new TypeEvaluator<PointF>() {
                @Override
                public PointF evaluate(float t, PointF start, PointF end) {
                    float u = 1 - t;
                    return new PointF(u * u * start.x + 2 * u * t * control.x + t * t * end.x,
                            u * u * start.y + 2 * u * t * control.y + t * t * end.y);
                }
            }, pathPoints[0], pathPoints[1]);
            walk.addUpdateListener(new RobotPathUpdateListener(this, stretchView));
            walk.addListener(new RobotClickToggleListener(this));
            walk.setDuration(2000);
            walk.start();
        }
        startAutoWalk();
    }

    public interface RobotListener {
        void onRobotClick();

        void onStartClick();
    }
}
