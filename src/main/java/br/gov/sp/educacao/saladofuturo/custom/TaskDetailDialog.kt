/*
 * Shows the details of one task (TarefaLista) in a bottom sheet and reports the user's choice back
 * through onSelected. The caller sets tarefa, and optionally isEssay or isExam, before showing the
 * dialog. onCreateView builds TaskDetailBinding from the inflated layout, and onStart then fills
 * it, so the binding exists before onStart reads it. onStart derives a display status for the
 * chip, picks which detail sections to show from tarefa.statusEfetivo, decides whether the open
 * button is enabled, and finally applies essay or exam styling. The close buttons send null to
 * onSelected, while the open button goes through DialogClickHandler, which can reach
 * onClickAbrirTarefa.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.databinding.TaskDetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.chromium.support_lib_boundary.util.a_2
import java.text.DecimalFormat

/**
 * Bottom sheet whose whole content comes from the fields below, so they must be assigned before
 * the fragment starts.
 */
class TaskDetailDialog : BottomSheetDialogFragment() {

    /**
     * Required: if it is still unset when onStart runs, the dialog dismisses itself without
     * binding anything.
     */
    lateinit var tarefa: TarefaLista
    /**
     * Purple styling and the essay texts; if isExam is also set, the exam block runs later and
     * overrides them.
     */
    var isEssay = false
    /**
     * Besides its own styling, this also gates the future-publication lock on the open button.
     */
    var isExam = false
    var title = ""
    var subtitle = ""

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onStart, where every
     * field of it is read.
     */
    lateinit var binding: TaskDetailBinding

    /**
     * Receives null when the user closes the dialog, or the task when the user opens it; left
     * null, every click just dismisses or does nothing.
     */
    var onSelected: ((itemSelected: Any?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style has to be known before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    override fun onStart() {
        super.onStart()

        // Guards the lateinit read below; without it, a dialog shown with no task would throw
        // UninitializedPropertyAccessException.
        if ( ! ::tarefa.isInitialized ) {
            dismiss()
            return
        }

        binding.btnClose.setOnClickListener {
            onSelected?.invoke(null)
            // The state-loss variant lets the close work even after the host has saved its state,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }

        // Same behaviour as btnClose, so both close controls report null to the caller.
        binding.btnFechar.setOnClickListener {
            onSelected?.invoke(null)
            dismissAllowingStateLoss()
        }

        // The task is handed to the callback before dismissing, while the fragment is still
        // attached.
        // An exam not yet done first asks for the student's name (DialogClickHandler).
        binding.bgBtnAbrirTarefa.setOnClickListener(DialogClickHandler(this, 2))

        // The chip remaps only when validation is pending: CONCLUIDAS with validacaoPendente true
        // shows as PENDENTES, and EM_CORRECAO shows as EM_CORRECAO_IA; every other status shows as
        // it is. The section logic further down reads tarefa.statusEfetivo, not this local value.
        val statusEfetivo = if (tarefa.statusInicial == StatusTarefa.CONCLUIDAS && tarefa.validacaoPendente) {
            StatusTarefa.PENDENTES
        } else
            if (tarefa.statusInicial == StatusTarefa.EM_CORRECAO && tarefa.validacaoPendente) {
                StatusTarefa.EM_CORRECAO_IA
            } else {
                tarefa.statusInicial
            }


        binding.txtStatus.text = statusEfetivo.nomeAlternativo
        binding.txtStatus.backgroundTintList = ColorStateList.valueOf(statusEfetivo.corFundoColor)
        binding.txtStatus.setTextColor(statusEfetivo.corTextoColor)
        // The icon is optional; when it is null, the end drawable is cleared instead of keeping a
        // previous one.
        val drawable = statusEfetivo.icone?.let { ResourcesCompat.getDrawable(binding.root.resources, it, null) }
        binding.txtStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null )

        // A null component leaves the text empty.
        binding.txtComponente.text = tarefa.componente?.nome

        binding.txtTituloTarefa.text = tarefa.titulo

        // Null or blank text (for example "   ") hides the description entirely instead of showing
        // empty space.
        if ( tarefa.descricao.isNullOrBlank() ) {
            binding.txtDescricao.visibility = View.GONE
        } else {
            binding.txtDescricao.text = tarefa.descricao
        }

        // The answer-key date row is set both ways explicitly, so it does not depend on the
        // layout's default visibility.
        if (tarefa.dataExibirGabaritoFormatada == null) {
            binding.viewExibicaoGabarito.visibility = View.GONE
        } else {
            binding.viewExibicaoGabarito.visibility = View.VISIBLE
            binding.txtExibicaoGabarito.text = tarefa.dataExibirGabaritoFormatada
        }

        // Open or expired tasks show the publication origin, author and remaining-time bar, and
        // hide the delivery fields.
        if (tarefa.statusEfetivo == StatusTarefa.A_FAZER || tarefa.statusEfetivo == StatusTarefa.VENCIDAS ) {
            binding.viewPublicadoPor.visibility = View.VISIBLE
            // Only "room" and "category" are mapped; any other value leaves txtPublicadoPor with
            // the layout's text.
            if (tarefa.publicadoPor == "room") {
                binding.txtPublicadoPor.text = getString(R.string.turma)
            } else if (tarefa.publicadoPor == "category") {
                binding.txtPublicadoPor.text = getString(R.string.categoria)
            }
            if ( ! tarefa.autor.isNullOrBlank()) {
                binding.viewAutor.visibility = View.VISIBLE
                binding.txtAutor.text = tarefa.autor
            } else {
                binding.viewAutor.visibility = View.GONE
            }


            binding.viewDiasRestantes.visibility = View.VISIBLE
            binding.txtDataInicio.text = tarefa.dataPublicacaoFormatada
            binding.txtDataFim.text = tarefa.dataExpiracaoFormatada
            // diasRestantes serves both as the plural quantity and as the format argument, so 1
            // picks the singular form and 3 gives the plural with 3 filled in.
            binding.txtQtdDias.text = String.format(resources.getQuantityString(R.plurals.dias, tarefa.diasRestantes), tarefa.diasRestantes)
            binding.progressTempoTarefa.progress = tarefa.progresso

            binding.viewUltimaAtualizacao.visibility = View.GONE

            binding.viewNota.visibility = View.GONE
            binding.viewDuracao.visibility = View.GONE
            binding.viewEntregueEm.visibility = View.GONE

        } else {
            // Tasks under review, in draft or in correction keep the time bar and also show
            // duration and last update.
            if (tarefa.statusEfetivo == StatusTarefa.REVISAR || tarefa.statusEfetivo == StatusTarefa.RASCUNHOS || tarefa.statusEfetivo == StatusTarefa.EM_CORRECAO ) {
                binding.viewPublicadoPor.visibility = View.GONE

                binding.viewDuracao.visibility = View.VISIBLE
                // A duration of zero or less hides the row, even though it was made visible just
                // above.
                if (tarefa.duracao <= 0.0f) {
                    binding.viewDuracao.visibility = View.GONE
                } else {
                    binding.txtDuracao.text = tarefa.duracaoFormatada
                }


                binding.viewDiasRestantes.visibility = View.VISIBLE
                binding.txtDataInicio.text = tarefa.dataPublicacaoFormatada
                binding.txtDataFim.text = tarefa.dataExpiracaoFormatada
                binding.txtQtdDias.text = String.format(resources.getQuantityString(R.plurals.dias, tarefa.diasRestantes), tarefa.diasRestantes)
                binding.progressTempoTarefa.progress = tarefa.progresso

                // Unlike the answer-key row, this row is only hidden here and never made visible
                // explicitly.
                if (tarefa.dataAtualizacaoFormatada == null) {
                    binding.viewUltimaAtualizacao.visibility = View.GONE
                } else {
                    binding.txtUltimaAtualizacao.text = tarefa.dataAtualizacaoFormatada
                }

                binding.viewNota.visibility = View.GONE
                binding.viewAutor.visibility = View.GONE
                binding.viewEntregueEm.visibility = View.GONE

            } else {

                // Finished tasks swap the time bar for the delivery date and, when the answer key
                // is available, the grade. Any status outside these three groups leaves every
                // section at its layout visibility.
                if (tarefa.statusEfetivo == StatusTarefa.CONCLUIDAS) {
                    binding.viewPublicadoPor.visibility = View.GONE


                    binding.viewNota.visibility = View.GONE
                    if (tarefa.isGabaritoDisponivel) {
                        binding.viewNota.visibility = View.VISIBLE
                        // "0.0#" keeps one to two decimals: 7 shows as "7.0", 8.25 as "8.25", and
                        // 8.256 rounds to "8.26"; a null total shows "0.0".
                        val nota = DecimalFormat("0.0#").format(tarefa.totalPontosObtidos ?: 0.0f)
                        binding.txtNota.text = nota
                    }

                    binding.viewDuracao.visibility = View.VISIBLE
                    // The zero-or-less check works as in the branch above, here against a Double
                    // literal.
                    if (tarefa.duracao <= 0.0) {
                        binding.viewDuracao.visibility = View.GONE
                    } else {
                        binding.txtDuracao.text = tarefa.duracaoFormatada
                    }


                    binding.viewEntregueEm.visibility = View.VISIBLE
                    binding.txtEntregueEm.text = tarefa.dataEntregueFormatada

                    if (tarefa.dataAtualizacaoFormatada == null) {
                        binding.viewUltimaAtualizacao.visibility = View.GONE
                    } else {
                        binding.txtUltimaAtualizacao.text = tarefa.dataAtualizacaoFormatada
                    }

                    binding.viewAutor.visibility = View.GONE
                    binding.viewDiasRestantes.visibility = View.GONE

                }
            }
        }

        // Opening is blocked for a finished task with no answer key yet, or for any task in
        // correction. Otherwise the button's compound drawables are removed.
        if ((tarefa.isFinalizada && ! tarefa.isGabaritoDisponivel)  || tarefa.statusEfetivo == StatusTarefa.EM_CORRECAO) {
            binding.bgBtnAbrirTarefa.alpha = 0.5f
            binding.bgBtnAbrirTarefa.isEnabled = false
        } else {
            binding.btnAbrirTarefa.setCompoundDrawables(null, null, null, null)
        }


        // This runs after the enable/disable block above, so an exam not yet published is always disabled
        // and shows the timer icon, whatever the status. With no context attached, the icon is
        // cleared instead.
        if (isExam && tarefa.isPublicacaoFutura) {
            binding.bgBtnAbrirTarefa.alpha = 0.5f
            binding.bgBtnAbrirTarefa.isEnabled = false
            val ctx = context
            val drawable = if (ctx === null) {
                null
            } else {
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.icon_cronometro
                )
            }
            // The drawable sits on the left, and is cleared when no context is attached.
            binding.btnAbrirTarefa.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        // Recolours and relabels the dialog for essays.
        if (isEssay) {
            binding.txtTitulo.setText(R.string.detalhes_redacao)
            binding.btnFechar.setBackgroundResource(R.drawable.shape_btn_borda_roxa)
            binding.btnFechar.setTextColor(getResources().getColor(R.color.shape_btn_roxo) )
            binding.bgBtnAbrirTarefa.setBackgroundResource(R.drawable.shape_btn_roxo)
            binding.btnAbrirTarefa.setText(R.string.prosseguir_redacao)
            binding.labelDiasRestantes.setText(R.string.dias_restantes_redacao)
        }

        // Runs after the essay block, so a task flagged as both ends up with exam texts and blue
        // styling.
        if (isExam) {
            binding.txtTitulo.setText(R.string.detalhes_prova)
            binding.btnFechar.setBackgroundResource(R.drawable.shape_btn_borda_azul)
            binding.btnFechar.setTextColor(getResources().getColor(R.color.shape_btn_azul) )
            binding.bgBtnAbrirTarefa.setBackgroundResource(R.drawable.shape_btn_azul)
            binding.btnAbrirTarefa.setText(R.string.prosseguir_prova)
            binding.labelDiasRestantes.setText(R.string.dias_restantes_prova)
        }

    }

    /** Hands the task to the caller's callback (the open button, through DialogClickHandler). */
    fun onClickAbrirTarefa(tarefa: TarefaLista) {
        // Does nothing if the caller registered no callback.
        onSelected?.invoke(tarefa)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent, so the root's layout params come from the XML alone and not
        // from container.
        val view = layoutInflater.inflate(R.layout.dialog_detalhe_tarefa, null, false)

        // Every child is required; the first one missing aborts with its resource name
        fun missing(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup that yields null throws at once. Some results below are checked but not
        // kept, so they only enforce that the view is present.
        val bgBtnAbrirTarefa = a_2.q(R.id.bg_btn_abrir_tarefa, view) as RelativeLayout? ?: throw missing(R.id.bg_btn_abrir_tarefa)
        val btnAbrirTarefa = a_2.q(R.id.btn_abrir_tarefa, view) as AppCompatButton? ?: throw missing(R.id.btn_abrir_tarefa)
        val btnClose = a_2.q(R.id.btn_close, view) as ImageButton? ?: throw missing(R.id.btn_close)
        val btnFechar = a_2.q(R.id.btn_fechar, view) as AppCompatButton? ?: throw missing(R.id.btn_fechar)
        // The root of dialog_detalhe_tarefa must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        val root = view as CoordinatorLayout
        a_2.q(R.id.label_autor, view) as TextView? ?: throw missing(R.id.label_autor)
        val labelDiasRestantes = a_2.q(R.id.label_dias_restantes, view) as TextView? ?: throw missing(R.id.label_dias_restantes)
        a_2.q(R.id.label_duracao, view) as TextView? ?: throw missing(R.id.label_duracao)
        a_2.q(R.id.label_entregue_em, view) as TextView? ?: throw missing(R.id.label_entregue_em)
        a_2.q(R.id.label_exibicao_gabarito, view) as TextView? ?: throw missing(R.id.label_exibicao_gabarito)
        a_2.q(R.id.label_nota, view) as TextView? ?: throw missing(R.id.label_nota)
        a_2.q(R.id.label_publicado_por, view) as TextView? ?: throw missing(R.id.label_publicado_por)
        a_2.q(R.id.label_ultima_atualizacao, view) as TextView? ?: throw missing(R.id.label_ultima_atualizacao)
        a_2.q(R.id.line_drag, view) ?: throw missing(R.id.line_drag)
        a_2.q(R.id.linha1, view) ?: throw missing(R.id.linha1)
        a_2.q(R.id.linha2, view) ?: throw missing(R.id.linha2)
        a_2.q(R.id.linha3, view) ?: throw missing(R.id.linha3)
        val progressTempoTarefa = a_2.q(R.id.progress_tempo_tarefa, view) as ProgressBar? ?: throw missing(R.id.progress_tempo_tarefa)
        val txtAutor = a_2.q(R.id.txt_autor, view) as TextView? ?: throw missing(R.id.txt_autor)
        val txtComponente = a_2.q(R.id.txt_componente, view) as TextView? ?: throw missing(R.id.txt_componente)
        val txtDataFim = a_2.q(R.id.txt_data_fim, view) as TextView? ?: throw missing(R.id.txt_data_fim)
        val txtDataInicio = a_2.q(R.id.txt_data_inicio, view) as TextView? ?: throw missing(R.id.txt_data_inicio)
        val txtDescricao = a_2.q(R.id.txt_descricao, view) as TextView? ?: throw missing(R.id.txt_descricao)
        val txtDuracao = a_2.q(R.id.txt_duracao, view) as TextView? ?: throw missing(R.id.txt_duracao)
        val txtEntregueEm = a_2.q(R.id.txt_entregue_em, view) as TextView? ?: throw missing(R.id.txt_entregue_em)
        val txtExibicaoGabarito = a_2.q(R.id.txt_exibicao_gabarito, view) as TextView? ?: throw missing(R.id.txt_exibicao_gabarito)
        val txtNota = a_2.q(R.id.txt_nota, view) as TextView? ?: throw missing(R.id.txt_nota)
        val txtPublicadoPor = a_2.q(R.id.txt_publicado_por, view) as TextView? ?: throw missing(R.id.txt_publicado_por)
        val txtQtdDias = a_2.q(R.id.txt_qtd_dias, view) as TextView? ?: throw missing(R.id.txt_qtd_dias)
        val txtStatus = a_2.q(R.id.txt_status, view) as TextView? ?: throw missing(R.id.txt_status)
        val txtTitulo = a_2.q(R.id.txt_titulo, view) as TextView? ?: throw missing(R.id.txt_titulo)
        val txtTituloTarefa = a_2.q(R.id.txt_titulo_tarefa, view) as TextView? ?: throw missing(R.id.txt_titulo_tarefa)
        val txtUltimaAtualizacao = a_2.q(R.id.txt_ultima_atualizacao, view) as TextView? ?: throw missing(R.id.txt_ultima_atualizacao)
        val viewAutor = a_2.q(R.id.view_autor, view) as LinearLayout? ?: throw missing(R.id.view_autor)
        a_2.q(R.id.view_dialog, view) as ConstraintLayout? ?: throw missing(R.id.view_dialog)
        val viewDiasRestantes = a_2.q(R.id.view_dias_restantes, view) as LinearLayout? ?: throw missing(R.id.view_dias_restantes)
        val viewDuracao = a_2.q(R.id.view_duracao, view) as LinearLayout? ?: throw missing(R.id.view_duracao)
        val viewEntregueEm = a_2.q(R.id.view_entregue_em, view) as LinearLayout? ?: throw missing(R.id.view_entregue_em)
        val viewExibicaoGabarito = a_2.q(R.id.view_exibicao_gabarito, view) as LinearLayout? ?: throw missing(R.id.view_exibicao_gabarito)
        val viewNota = a_2.q(R.id.view_nota, view) as LinearLayout? ?: throw missing(R.id.view_nota)
        val viewPublicadoPor = a_2.q(R.id.view_publicado_por, view) as LinearLayout? ?: throw missing(R.id.view_publicado_por)
        val viewUltimaAtualizacao = a_2.q(R.id.view_ultima_atualizacao, view) as LinearLayout? ?: throw missing(R.id.view_ultima_atualizacao)

        // The arguments are positional, so their order has to match TaskDetailBinding's
        // constructor parameters exactly.
        binding = TaskDetailBinding(
            root, bgBtnAbrirTarefa, btnAbrirTarefa, btnClose, btnFechar, labelDiasRestantes,
            progressTempoTarefa, txtAutor, txtComponente, txtDataFim, txtDataInicio, txtDescricao,
            txtDuracao, txtEntregueEm, txtExibicaoGabarito, txtNota, txtPublicadoPor,
            txtQtdDias, txtStatus, txtTitulo, txtTituloTarefa, txtUltimaAtualizacao,
            viewAutor, viewDiasRestantes, viewDuracao, viewEntregueEm,
            viewExibicaoGabarito, viewNota, viewPublicadoPor, viewUltimaAtualizacao
        )


        // The safe call skips the listener when no dialog exists at this point.
        val dialog = dialog
        dialog?.setOnShowListener {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {

                    }
                })
        }

        // Returning the binding's root makes the views that onStart fills the same ones that are
        // shown.
        return binding.root
    }

}
