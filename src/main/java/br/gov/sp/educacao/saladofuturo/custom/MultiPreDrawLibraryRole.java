package br.gov.sp.educacao.saladofuturo.custom;

import android.view.ViewTreeObserver;

// MultiPreDrawListener's other kind: the Flutter embedding's own pre-draw hold, merged into the
// class by the shrinker. Moved here and left out of the build (the Flutter engine is a stand-in).
final class MultiPreDrawLibraryRole {
    static boolean onPreDraw(ViewTreeObserver.OnPreDrawListener self, Object target, Object source) {
                // Hold drawing until the Flutter UI is displayed, then detach
                io.flutter.embedding.android.e lifecycleOwner = (io.flutter.embedding.android.e) target;
                if (lifecycleOwner.b_2 && lifecycleOwner.i_2 != null) {
                    ((io.flutter.embedding.android.o) source).getViewTreeObserver().removeOnPreDrawListener(self);
                    lifecycleOwner.i_2 = null;
                }
                // Returning false skips drawing this frame, so drawing stays held until b_2 is
                // true.
                return lifecycleOwner.b_2;
    }
}
