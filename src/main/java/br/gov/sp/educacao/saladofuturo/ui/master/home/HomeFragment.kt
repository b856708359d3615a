/*
 * Builds the home screen from a HomeViewModel backed by the shared Room database. onCreate creates
 * the view model and starts background loads of the user and platforms. onCreateView inflates the
 * layout and binds the required views into one binding object. It then starts the photo load,
 * observes five LiveData streams with HomeUiBinder instances told apart by an index, and attaches
 * four HomeClickListener instances the same way. The binding exists only from onCreateView until
 * onDestroyView clears it, so every binding!! access depends on running inside that window.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.p
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.bridge.LambdaObserver
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.room.dao.ComponenteDao
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.databinding.TransformKeyframeAnimation
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {
    /**
     * Nullable because it holds views. It is set in onCreateView and cleared in onDestroyView.
     */
    var binding: TransformKeyframeAnimation? = null
    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateView, so onCreateView
     * can use it without a check.
     */
    lateinit var viewModel: HomeViewModel
    var scrollOffset = 0
    var plataformaLayoutSelectedMargin = 0
    var plataformaLayoutMargin = 0
    var plataformaMargin = 0
    var plataformaRealWidth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = RoomModule.getInstance(requireContext())
        // ViewModelProvider scoped to this fragment returns the same HomeViewModel instance for as
        // long as this owner is retained, so the DAOs passed here only matter when that instance
        // is first created.
        viewModel = ViewModelProvider(this, ComponenteDao(UsuarioRepository(db.usuarioDao(), null), p(db.turmaDao()), com.google.firebase.platforminfo.c(db.categoriaDao()), 8)).get(HomeViewModel::class.java)
        // Runs on Dispatchers.IO inside viewModelScope, so the work is tied to the ViewModel
        // rather than the view. The launched coroutine's own scope is handed to loadUser.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadUser(this) }
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadUsuarioPlataformas(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        // Binds the layout's views; stops at the first required view that is missing
        var id = R.id.btn_espaco
        val b = run bind@{
            val btnEspaco = root.findViewById<View>(id) as AppCompatButton? ?: return@bind null
            id = R.id.btn_material_digital
            val btnMaterialDigital = root.findViewById<View>(id) as AppCompatButton? ?: return@bind null
            id = R.id.btn_prova_paulista
            val btnProvaPaulista = root.findViewById<View>(id) as AppCompatButton? ?: return@bind null
            id = R.id.btn_redacao_paulista
            val btnRedacaoPaulista = root.findViewById<View>(id) as AppCompatButton? ?: return@bind null
            id = R.id.btn_tarefas
            val btnTarefas = root.findViewById<View>(id) as AppCompatButton? ?: return@bind null
            id = R.id.constraintLayout
            // The result is discarded, but the lookup still fails binding when this view is
            // absent.
            root.findViewById<View>(id) as ConstraintLayout? ?: return@bind null
            // The inflated root itself must be a NestedScrollView. Any other root type throws
            // ClassCastException instead of the missing-view exception.
            val scrollView = root as NestedScrollView
            id = R.id.img_foto_aluno
            val imgFotoAluno = root.findViewById<View>(id) as AppCompatImageView? ?: return@bind null
            id = R.id.linearLayout
            root.findViewById<View>(id) as LinearLayout? ?: return@bind null
            id = R.id.linearLayout2
            root.findViewById<View>(id) as LinearLayout? ?: return@bind null
            id = R.id.root_view_plataformas
            val rootViewPlataformas = root.findViewById<View>(id) as LinearLayout? ?: return@bind null
            id = R.id.text_plataformas
            val textPlataformas = root.findViewById<View>(id) as TextView? ?: return@bind null
            id = R.id.txt_escola
            val txtEscola = root.findViewById<View>(id) as TextView? ?: return@bind null
            id = R.id.txt_iniciais_aluno
            val txtIniciaisAluno = root.findViewById<View>(id) as TextView? ?: return@bind null
            id = R.id.txt_nome_aluno
            val txtNomeAluno = root.findViewById<View>(id) as TextView? ?: return@bind null
            id = R.id.txt_turma
            val txtTurma = root.findViewById<View>(id) as TextView? ?: return@bind null
            id = R.id.view_foto_aluno
            root.findViewById<View>(id) as ConstraintLayout? ?: return@bind null
            id = R.id.view_nome_aluno
            root.findViewById<View>(id) as LinearLayout? ?: return@bind null
            id = R.id.view_plataformas
            val viewPlataformas = root.findViewById<View>(id) as LinearLayout? ?: return@bind null
            TransformKeyframeAnimation(scrollView, btnEspaco, btnMaterialDigital, btnProvaPaulista, btnRedacaoPaulista, btnTarefas, imgFotoAluno, rootViewPlataformas, textPlataformas, txtEscola, txtIniciaisAluno, txtNomeAluno, txtTurma, viewPlataformas)
        } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        binding = b
        // Started on every view creation, unlike the user and platform loads, which start only in
        // onCreate.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadFoto() }
        // viewLifecycleOwner removes these observers when the view is destroyed, so a callback
        // cannot reach the binding after it is set to null.
        viewModel.usuarioState.observe(viewLifecycleOwner, LambdaObserver(6, HomeUiBinder(this, 0)))
        viewModel.nomeState.observe(viewLifecycleOwner, LambdaObserver(6, HomeUiBinder(this, 1)))
        viewModel.cpfState.observe(viewLifecycleOwner, LambdaObserver(6, HomeUiBinder(this, 2)))
        viewModel.perfisState.observe(viewLifecycleOwner, LambdaObserver(6, HomeUiBinder(this, 3)))
        viewModel.emailLiveData.observe(viewLifecycleOwner, LambdaObserver(6, HomeUiBinder(this, 4)))
        (binding!!.anchorPoint as View).setOnClickListener(HomeClickListener(this, 0))
        (binding!!.matrixValues as View).setOnClickListener(HomeClickListener(this, 1))
        (binding!!.skewRotationMatrix as View).setOnClickListener(HomeClickListener(this, 2))
        (binding!!.skewMatrix as View).setOnClickListener(HomeClickListener(this, 3))
        // Started after the observers are registered, so values it posts reach this view's
        // observers.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.observeCurrentUser(this) }
        // When the resource is false, one view is removed from layout with GONE, while the other
        // keeps its space with INVISIBLE.
        if (!resources.getBoolean(R.bool.habilitar_prova)) {
            (binding!!.skewRotationMatrix as View).visibility = View.GONE
            (binding!!.rotationMatrix as View).visibility = View.INVISIBLE
        }
        // The fragment shows the binding's root view, so binding must already be non-null here.
        return binding!!.matrix as View
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack. Dropping the binding
        // releases the destroyed views, and the next onCreateView binds fresh ones.
        binding = null
    }
}
