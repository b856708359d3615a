/*
 * Drives the answer panel of a multimedia question. onConfirm shows the panel, loads the saved
 * text answer and copies the stored media into a working list. It also shows a thumbnail for a
 * video's first item, picks one list adapter by media type and wires the add button, and onDismiss
 * hides the panel again. Each of the three setup methods builds a fresh adapter on the same
 * recycler view, so only one kind of media is listed at a time, and the add actions call them
 * again after every addition.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.F1
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView

class TarefaMidiaLayout(
    val binding: F1,
    val tarefaQuestao: TarefaQuestao,
    val tarefa: Tarefa?,
    val onChange: (TarefaQuestao) -> Unit,
    val fragmentManager: FragmentManager,
    val activity: SyncDialogActivity
) : AnswerListener {

    /** The question and the activity under the names the add and delete actions read. */
    val questao get() = tarefaQuestao
    val baseActivity get() = activity

    /**
     * These are assigned only by the setup methods, so reading one before its setup has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterLink: MidiaAdapter
    lateinit var adapterVideo: MidiaVideoAdapter
    lateinit var adapterImagem: MidiaImagemAdapter

    override fun onConfirm() {
        (binding.b as ConstraintLayout).visibility = View.VISIBLE

        val editResposta = binding.d as AppCompatEditText

        // A null answer skips setText, while the tag below still records that null.
        tarefaQuestao.multimidia?.resposta?.let {
            editResposta.setText(it)
        }

        editResposta.tag = tarefaQuestao.multimidia?.resposta
        // Editing is allowed only for a known task that is not isEncerrada, so a null tarefa
        // disables the field.
        editResposta.isEnabled = tarefa != null && !tarefa.isEncerrada

        editResposta.addTextChangedListener(MidiaRespostaTextWatcher(this))

        // This is a new list, separate from mediaUrl, and it is shared by the add button and the
        // adapters. Additions must go into both lists, as the add actions do.
        val midia = arrayListOf<Multimidia.Midia>()

        tarefaQuestao.multimidia?.let {
            if (!it.mediaUrl.isNullOrEmpty()) {
                midia.addAll(it.mediaUrl!!)

                // Only the first item's URL drives the thumbnail, and it is always shown as a
                // YouTube video.
                if (it.tipoMedia == Multimidia.TipoMidia.VIDEO) {
                    if (midia.isNotEmpty()) {
                        val url = midia[0].url

                        if (url != null) {
                            val videoThumbnailView = binding.f as VideoThumbnailView
                            videoThumbnailView.setVideoUrl(url, TipoMidiaQuestao.VIDEO_YOUTUBE)
                            videoThumbnailView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // When multimidia is null, the list is empty or the type matches none of the three, no
        // setup runs and no adapter is created.
        if (tarefaQuestao.multimidia?.tipoMedia == Multimidia.TipoMidia.LINK) {
            if (midia.isNotEmpty()) {
                setupLinkAdapter(midia)
            }
        } else if (tarefaQuestao.multimidia?.tipoMedia == Multimidia.TipoMidia.IMAGEM) {
            if (midia.isNotEmpty()) {
                setupImageAdapter(midia)
            }
        } else if (tarefaQuestao.multimidia?.tipoMedia == Multimidia.TipoMidia.VIDEO) {
            if (midia.isNotEmpty()) {
                setupVideoAdapter(midia)
            }
        }

        val btnAdicionar = binding.e as LinearLayoutCompat
        // The listener gets the same working list that the adapters show.
        btnAdicionar.setOnClickListener(MidiaAddClickListener(this, midia))
        btnAdicionar.isEnabled = tarefa != null && !tarefa.isEncerrada
        editResposta.isEnabled = tarefa != null && !tarefa.isEncerrada
    }

    override fun onDismiss() {
        (binding.b as ConstraintLayout).visibility = View.GONE
        (binding.a as ConstraintLayout).visibility = View.GONE
    }

    /**
     * The adapter is rebuilt on each call, so the list is diffed against an empty one. Even the
     * same list instance, already appended to, is shown in full.
     */
    fun setupLinkAdapter(midia: ArrayList<Multimidia.Midia>) {
        adapterLink = MidiaAdapter(androidx.recyclerview.widget.AsyncDifferConfig.Builder(MidiaAdapter.DIFF_CALLBACK).build())
        // The delete and open handlers get this layout, and the delete handler also gets the list.
        adapterLink.onExcluir = ConfirmLinkDeleteLambda(this, midia)
        adapterLink.onLinkClick = OpenLinkLambda(this)

        val recyclerView = binding.g as RecyclerView
        recyclerView.adapter = adapterLink
        recyclerView.layoutManager = LinearLayoutManager((binding.c_2 as ConstraintLayout).context)

        adapterLink.submitList(midia)
        (binding.a as ConstraintLayout).visibility = View.VISIBLE
    }

    fun setupImageAdapter(midia: ArrayList<Multimidia.Midia>) {
        adapterImagem = MidiaImagemAdapter(MidiaImagemAdapter.diffCallback)
        adapterImagem.onDelete = ConfirmImagemDeleteLambda(this, midia)
        adapterImagem.onOpen = OpenImagemFullscreenLambda(this)

        val recyclerView = binding.g as RecyclerView
        recyclerView.adapter = adapterImagem
        recyclerView.layoutManager = LinearLayoutManager((binding.c_2 as ConstraintLayout).context)

        adapterImagem.submitList(midia)
        (binding.a as ConstraintLayout).visibility = View.VISIBLE
    }

    fun setupVideoAdapter(midia: ArrayList<Multimidia.Midia>) {
        adapterVideo = MidiaVideoAdapter(MidiaVideoAdapter.diffCallback)
        adapterVideo.onDelete = ConfirmVideoDeleteLambda(this, midia)

        // Only items typed VIDEO that have a URL open. The call is given the activity's fragment
        // manager and the id of its android.R.id.content root.
        adapterVideo.onOpen = { video: Multimidia.Midia ->
            if (video.tipo == Multimidia.TipoMidia.VIDEO) {
                video.url?.let {
                    _COROUTINE.a_2.F(
                        ((binding.c_2 as ConstraintLayout).context as AppCompatActivity).supportFragmentManager,
                        ((binding.c_2 as ConstraintLayout).context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                            android.R.id.content
                        ).id,
                        it,
                        TipoMidiaQuestao.VIDEO_YOUTUBE,
                        EmptyAction.NO_OP
                    )
                }
            }
        }

        val recyclerView = binding.g as RecyclerView
        recyclerView.adapter = adapterVideo
        recyclerView.layoutManager = LinearLayoutManager((binding.c_2 as ConstraintLayout).context)

        adapterVideo.submitList(midia)
        (binding.a as ConstraintLayout).visibility = View.VISIBLE
    }
}
