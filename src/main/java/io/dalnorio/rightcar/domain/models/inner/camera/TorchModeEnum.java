package io.dalnorio.rightcar.domain.models.inner.camera;

import androidx.annotation.NonNull;

/**
 * Flash mode of the camera screens; a tap on the flash button moves to the next mode
 * (auto, on, off, then auto again). Written in Java so callers may use both getNextState() and
 * nextState.
 */
public enum TorchModeEnum {
    AUTO,
    ON,
    OFF;

    @NonNull
    public TorchModeEnum getNextState() {
        TorchModeEnum[] modes = values();
        return modes[(ordinal() + 1) % modes.length];
    }
}
