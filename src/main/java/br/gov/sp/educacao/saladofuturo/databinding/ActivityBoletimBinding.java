/*
 * Inflates the report-card layout without a parent. The private constructor looks up each child
 * view once by id, so callers reach the views through final fields of the object that inflate
 * returns.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import br.gov.sp.educacao.saladofuturo.R;

/**
 * Binding of activity_boletim: reference year (the first commit's field c) and birth date (d),
 * the search button (a), the empty message (e), the report cards (f) and the progress (h).
 */
public final class ActivityBoletimBinding {
   public final View root;
   public final ImageButton btnVoltar;
   public final TextInputEditText editAno;
   public final TextInputEditText editNascimento;
   public final LinearLayout btnPesquisar;
   public final FrameLayout progress;
   public final LinearLayout emptyContainer;
   public final TextView emptyText;
   public final RecyclerView recycler;

   /**
    * Each lookup returns null when its id is not in the inflated tree, and the field keeps that
    * null because nothing here checks it.
    */
   private ActivityBoletimBinding(View root) {
      this.root = root;
      this.btnVoltar = root.findViewById(R.id.btn_voltar);
      this.editAno = root.findViewById(R.id.edit_ano);
      this.editNascimento = root.findViewById(R.id.edit_nascimento);
      this.btnPesquisar = root.findViewById(R.id.btn_pesquisar);
      this.progress = root.findViewById(R.id.progress);
      this.emptyContainer = root.findViewById(R.id.empty_container);
      this.emptyText = root.findViewById(R.id.empty_text);
      this.recycler = root.findViewById(R.id.recycler);
   }

   public static ActivityBoletimBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the view comes back unattached, for the caller
      // to set as content.
      return new ActivityBoletimBinding(inflater.inflate(R.layout.activity_boletim, null, false));
   }
}
