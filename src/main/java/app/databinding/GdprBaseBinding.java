/*
 * Abstract layout binding that stores four bullet-item bindings and one container view as final
 * fields, all supplied by the subclass constructor, and passes the root view to the h_2
 * constructor with the count 4.
 */
package app.databinding;

import android.view.View;

import g0.h_2;

public abstract class GdprBaseBinding extends h_2 {

    public final GdprBulletItemBinding firstBullet;

    public final GdprBulletItemBinding secondBullet;

    public final GdprBulletItemBinding thirdBullet;

    public final GdprBulletItemBinding fourthBullet;

    public final View containerView;

    public GdprBaseBinding(View view, GdprBulletItemBinding firstBullet, GdprBulletItemBinding secondBullet, GdprBulletItemBinding thirdBullet, GdprBulletItemBinding fourthBullet, View containerView) {
        super(view, 4, null);
        this.firstBullet = firstBullet;
        this.secondBullet = secondBullet;
        this.thirdBullet = thirdBullet;
        this.fourthBullet = fourthBullet;
        this.containerView = containerView;
    }
}
