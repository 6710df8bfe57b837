/*
 * Computes a time-based position for the carousel from the animation clock, either as a linear
 * move over a set duration or as a fling derived from a start velocity. startLinear or startFling
 * records the mode, start time and parameters and clears the finished flag; callers then poll
 * update, which recomputes position and returns true until the elapsed time reaches the duration,
 * then sets finished and returns false. Nothing runs on its own, so position changes only when
 * update is called.
 */
package com.ralmenix.smartcommunity.ui.widget.carousel;

import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * 转盘类
 */
public class Rotator
{

    private static final int DEFAULT_DURATION = 2000;

    private static final int MODE_LINEAR = 0;

    private static final int MODE_FLING = 1;

    // 速度
    private float velocity;
     private int mode;
    private long startTime;
    private long duration;
    private float position;
     private float startPosition;
    private float distance;
    private float friction = 0.05F;

    private final float deceleration = 120F;
    private boolean finished = true;

    public Rotator(Context context)
    {
    }

     public final void setFinished(boolean flag)
    {
        finished = flag;
    }

    public boolean update()
    {
        if (finished)
            return false;
        // 当前摇动的时长
        long delta = AnimationUtils.currentAnimationTimeMillis() - startTime;
        // Once the duration has passed, position keeps the last value computed rather than the
        // exact end point.
        if (delta < duration)
        {
            float ratio;
            switch (mode)
            {
                case MODE_LINEAR:   // 均匀线性运动
                    ratio = (float) delta / duration;
                    // 当前的位置
                    position = startPosition + Math.round(distance * ratio);
                    break;
                case MODE_FLING:    // 抛物线...
                    ratio = (float) delta / 1000F;
                    // 摩擦系数，符号与速度相反
                    float velocity = this.velocity < 0.0F ? friction : -friction;
                    // The local velocity shadows the field. Example: field 1000 with 0.5 s elapsed
                    // gives local -0.05, distance -25 - 15 = -40, and position start + 40.
                    float distance = velocity * this.velocity * ratio - (deceleration * ratio * ratio) / 2.0F;
                    position = startPosition - Math.signum(this.velocity) * Math.round(distance);
                    break;
            }
            return true;
        } else
        {
            // 结束动画
            finished = true;
            return false;
        }
    }

    // 当前的位置
    public final float getPosition()
    {
        return position;
    }

    // 当前的手指的速度 获取
    public float getCurrentVelocity()
    {
        return friction * velocity - getElapsedTime() * deceleration;
    }

    public final long getDuration()
    {
        return duration;
    }

    public final float getStartPosition()
    {
        return startPosition;
    }

    public final boolean isFinished()
    {
        return finished;
    }

    // 动画当前运行的时间
    public int getElapsedTime()
    {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    // 启动 delayed 时长
    public void startDelayed(int delayedDuration)
    {
        // Keeps startTime, mode and parameters, and moves the end to delayedDuration ms from now.
        duration = getElapsedTime() + delayedDuration;
        finished = false;
    }

    // 完成动画
    public void stop()
    {
        finished = true;
    }

    // 开始线性动画
    public void startLinear(float startPosition, float distance, int duration)
    {
        this.mode = MODE_LINEAR;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startPosition = startPosition;
        this.distance = distance;
    }

    // 默认的时长
    public void startLinearDefault(float startPosition, float distance)
    {
        startLinear(startPosition, distance, DEFAULT_DURATION);
    }

    // 匀减速运动
    public void startFling(float velocity)
    {
        mode = MODE_FLING;
        finished = false;
        this.velocity = velocity;
        // 持续s = 根号(2*0.05*速度/120)
        double totalDistance = Math.sqrt((2F * friction * Math.abs(velocity)) / deceleration);
        this.duration = (int) (totalDistance * 1000D);
        startTime = AnimationUtils.currentAnimationTimeMillis();
    }
}
