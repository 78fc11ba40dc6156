// Stand-in for the native template's style (not the real library): the background colour only.
package b.c.b.b.a;

import android.graphics.drawable.ColorDrawable;

public class a_2 {
    public ColorDrawable q;
}
