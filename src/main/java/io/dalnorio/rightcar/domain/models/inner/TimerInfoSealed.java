package io.dalnorio.rightcar.domain.models.inner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.dalnorio.rightcar.utils.StringInner;

/**
 * A countdown shown on a booking: the seconds left and how to show a value of it. Written in Java
 * so callers may read the left time both as getLeftTime() and as leftTime.
 */
public abstract class TimerInfoSealed {

    @Nullable
    public abstract Long getLeftTime();

    @NonNull
    public abstract StringInner getReadyTimerTextForShow(long currentValue);
}
