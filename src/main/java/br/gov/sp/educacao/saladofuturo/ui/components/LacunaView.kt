/*
 * Compound view for one fill-in blank, built from layout_lacuna with a word label, a close button
 * and a selector icon. The blank is either empty or holds a word, and it works in drag mode or
 * selector mode. clearPalavra and setPalavra switch between empty and filled, and setTipoDrag and
 * setTipoSeletor switch modes while keeping the filled state shown correctly.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R

class LacunaView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null): ConstraintLayout(ctx, attrs) {

    val btnFechar: AppCompatImageButton
    val palavra: TextView
    val iconeSeletor: AppCompatImageView
    /**
     * setTipoSeletor sets this to true and setTipoDrag sets it back to false. While true,
     * clearPalavra and setPalavra leave the background alone.
     */
    var tipoSeletor = false

    init {
        val inflater = LayoutInflater.from(ctx)
        inflater.inflate(R.layout.layout_lacuna, this)
        palavra = findViewById(R.id.txt_palavra)
        btnFechar = findViewById(R.id.btn_fechar)
        iconeSeletor = findViewById(R.id.icone_seletor)
    }

    /**
     * Empties the blank. The minimum width of 90 is in raw pixels, which keeps an empty blank
     * visible as a target.
     */
    fun clearPalavra() {
        palavra.text = null
        palavra.minWidth = 90
        btnFechar.visibility = View.GONE
        if(!tipoSeletor)
            palavra.setBackgroundResource(R.drawable.shape_lacuna_drag_disponivel)
    }

    /**
     * Shows a word in the blank, drops the minimum width so the label fits the word, and shows the
     * close button.
     */
    fun setPalavra(p: String) {
        palavra.text = p
        palavra.minWidth = 0
        btnFechar.visibility = View.VISIBLE
        if(!tipoSeletor)
            palavra.setBackgroundResource(R.drawable.shape_lacuna)
    }

    fun setTipoDrag() {
        tipoSeletor = false
        iconeSeletor.visibility = View.GONE
        // An empty or whitespace-only label counts as unfilled, giving the wide empty look and no
        // close button.
        if(palavra.text.isNullOrBlank()) { //Usuário não preencheu ainda
            palavra.setBackgroundResource(R.drawable.shape_lacuna_drag_disponivel)
            palavra.minWidth = 90
            btnFechar.visibility = View.GONE
        }else {
            palavra.setBackgroundResource(R.drawable.shape_lacuna)
            palavra.minWidth = 0
            btnFechar.visibility = View.VISIBLE
        }
        // Padding is given in dp and scaled by density: at density 2.0 this gives 32, 16, 32 and
        // 16 pixels.
        val scale = palavra.context.resources.displayMetrics.density
        palavra.setPadding(
            (16 * scale).toInt(),
            (8 * scale).toInt(),
            (16 * scale).toInt(),
            (8 * scale).toInt()
        )
    }

    fun setTipoSeletor() {
        tipoSeletor = true
        iconeSeletor.visibility = View.VISIBLE
        // In selector mode the background is shape_lacuna whether the blank is filled or not.
        palavra.setBackgroundResource(R.drawable.shape_lacuna)
        if(palavra.text.isNullOrBlank()) { //Usuário não preencheu ainda
            palavra.minWidth = 90
            btnFechar.visibility = View.GONE
        }else {
            palavra.minWidth = 0
            btnFechar.visibility = View.VISIBLE
        }
        val scale = palavra.context.resources.displayMetrics.density
        // The right padding here is 32 dp, twice the 16 dp used in drag mode.
        palavra.setPadding(
            (16 * scale).toInt(),
            (8 * scale).toInt(),
            (32 * scale).toInt(),
            (8 * scale).toInt()
        )
    }


}
