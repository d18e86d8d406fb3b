package app.databinding;

import android.view.View;

import g0.h_2;

/**
 * Layout binding holding four bullet item bindings and a container view; the 4 passed up is the
 * count of observed local fields.
 */
public abstract class GdprBaseBinding extends h_2 {

    public final GdprBulletItemBinding firstBullet;

    public final GdprBulletItemBinding secondBullet;

    public final GdprBulletItemBinding thirdBullet;

    public final GdprBulletItemBinding fourthBullet;

    public final View containerView;

    public GdprBaseBinding(View view, GdprBulletItemBinding gdprBulletItemBinding, GdprBulletItemBinding gdprBulletItemBinding2, GdprBulletItemBinding gdprBulletItemBinding3, GdprBulletItemBinding gdprBulletItemBinding4, View view2) {
        super(view, 4, null);
        this.firstBullet = gdprBulletItemBinding;
        this.secondBullet = gdprBulletItemBinding2;
        this.thirdBullet = gdprBulletItemBinding3;
        this.fourthBullet = gdprBulletItemBinding4;
        this.containerView = view2;
    }
}
