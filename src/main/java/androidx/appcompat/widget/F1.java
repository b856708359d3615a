package androidx.appcompat.widget;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import br.gov.sp.educacao.saladofuturo.R;

/**
 * App binding in a library package, written from its callers: seven view slots a..g (c_2 the
 * root). ListaSelecaoDialogFragment fills them with its list dialog; c(view) binds the
 * multimedia-answer layout (layout_questao_multimidia): a the media list, b the question area,
 * c_2 the root, d the answer field, e the add button, f the video thumbnail, g the list.
 */
public final class F1 {
   public final Object a;
   public final Object b;
   public final Object c_2;
   public final Object d;
   public final Object e;
   public final Object f;
   public final Object g;
   /** The multimedia list container, hidden by the delete actions when the last item goes. */
   public final Object root;
   public final Object container;

   public F1(View c_2, View d, View e, View a, View f, View g, View b) {
      this.a = a;
      this.b = b;
      this.c_2 = c_2;
      this.d = d;
      this.e = e;
      this.f = f;
      this.g = g;
      this.root = a;
      this.container = c_2;
   }

   public static F1 c(View view) {
      int[] ids = {R.id.btn_adicionar_midia, R.id.edit_resposta_multimidia, R.id.constraint_lista_midia,
            R.id.rv_midia, R.id.video_thumbnail_multimidia, R.id.constraint_questao};
      for (int id : ids) {
         if (ViewBindings.findChildViewById(view, id) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
         }
      }
      return new F1(view, view.findViewById(R.id.edit_resposta_multimidia), view.findViewById(R.id.btn_adicionar_midia),
            view.findViewById(R.id.constraint_lista_midia), view.findViewById(R.id.video_thumbnail_multimidia),
            view.findViewById(R.id.rv_midia), view.findViewById(R.id.constraint_questao));
   }
}
