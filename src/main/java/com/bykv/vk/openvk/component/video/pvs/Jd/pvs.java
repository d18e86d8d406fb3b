/*
 * Holds seven listeners, one of each nested listener type of vG, and forwards events to them with
 * this as the source. Each overloaded pvs(listener) setter stores one reference, each dispatch
 * method calls one stored listener, and pvs() drops all seven. Field names do not match the types
 * they hold; for example, field icD holds the vG.NB listener and field Jd holds the vG.pvs
 * listener.
 */
package com.bykv.vk.openvk.component.video.pvs.Jd;

// Keeps the player's callbacks and dispatches to them, ignoring anything they throw.
public abstract class pvs implements vG {
    /**
     * Protected so subclasses can read the flag that pvs(boolean) assigns.
     */
    protected boolean pvs = false;
    private vG.NB icD;
    private vG.pvs Jd;
    private vG.sUS NB;
    private vG.Jd so;
    private vG.yiw sUS;
    private vG.vG_2 yiw;
    private vG.icD vG_3;

    public final void icD() {
        try {
            if (this.icD != null) {
                this.icD.icD(this);
            }
        } catch (Throwable th) {
        }
    }


    @Override
    public void pvs(boolean value) {
        this.pvs = value;
    }

    @Override
    public final void pvs(vG.NB listener) {
        this.icD = listener;
    }

    @Override
    public final void pvs(vG.icD listener) {
        this.vG_3 = listener;
    }

    /**
     * Returns true only when the listener stored by pvs(vG.Jd) is set and itself returns true. A
     * missing listener, a false answer or a thrown exception all give false.
     */
    public final boolean icD(int i, int i2) {
        try {
            if (this.so != null && this.so.icD(this, i, i2)) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    @Override
    public final void pvs(vG.pvs listener) {
        this.Jd = listener;
    }

    @Override
    public final void pvs(vG.sUS listener) {
        this.NB = listener;
    }

    @Override
    public final void pvs(vG.vG_2 listener) {
        this.yiw = listener;
    }

    @Override
    public final void pvs(vG.Jd listener) {
        this.so = listener;
    }

    @Override
    public final void pvs(vG.yiw listener) {
        this.sUS = listener;
    }

    /**
     * Clears every listener so later dispatches do nothing, but leaves the boolean flag unchanged.
     */
    public void pvs() {
        this.icD = null;
        this.Jd = null;
        this.vG_3 = null;
        this.NB = null;
        this.sUS = null;
        this.yiw = null;
        this.so = null;
    }

    public final void pvs(int i) {
        try {
            if (this.Jd != null) {
                this.Jd.pvs(this, i);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Passes the four ints unchanged and in order to the listener stored by pvs(vG.yiw).
     */
    public final void pvs(int i, int i2, int i3, int i4) {
        try {
            if (this.sUS != null) {
                this.sUS.pvs(this, i, i2, i3, i4);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Same contract as icD(int, int), but it asks the listener stored by pvs(vG.vG_2).
     */
    public final boolean pvs(int i, int i2) {
        try {
            if (this.yiw != null && this.yiw.pvs(this, i, i2)) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }


    public final void Jd() {
        try {
            if (this.NB != null) {
                this.NB.vG(this);
            }
        } catch (Throwable th) {
        }
    }

    public final void vG() {
        try {
            if (this.vG_3 != null) {
                this.vG_3.pvs(this);
            }
        } catch (Throwable th) {
        }
    }
}
