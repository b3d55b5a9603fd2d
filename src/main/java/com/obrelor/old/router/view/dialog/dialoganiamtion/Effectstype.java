package com.obrelor.old.router.view.dialog.dialoganiamtion;

/** The entrance animations a dialog can use. */
public enum Effectstype {

    Fadein(FadeIn.class);

    private final Class<? extends BaseEffects> mEffectsClazz;

    Effectstype(Class<? extends BaseEffects> clazz) {
        mEffectsClazz = clazz;
    }

    /** A new animation of this kind. */
    public BaseEffects getAnimator() {
        try {
            return mEffectsClazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
