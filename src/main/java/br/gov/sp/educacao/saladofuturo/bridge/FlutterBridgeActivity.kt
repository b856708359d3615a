/*
 * Hosts Flutter on a cached engine and links it to the native login and task code through two
 * method channels. onCreate builds the Room DAOs, use cases and three ViewModels in a private
 * ViewModelStore and starts loading user data. Only then does it call super.onCreate, whose setup
 * reaches configureFlutterEngine, where the channel handlers are built around this activity and
 * registered with the ChannelManager. A true usuario value and two navigation callbacks all lead
 * to startAccessInitializeObserver, which clears session state and routes either to a Flutter
 * route or to SelecaoAcessoActivity. onDestroy clears the ViewModels and detaches both channels,
 * and the companion object turns task lists into count replies relative to a supplied date.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.bridge.channel.NavigationChannel
import br.gov.sp.educacao.saladofuturo.bridge.channel.UserRepositoryChannel
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.VerificaLogarUsuarioUseCase
import br.gov.sp.educacao.saladofuturo.data.room.dao.ComponenteDao
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.login.LoginViewModel
import br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity
import br.gov.sp.educacao.saladofuturo.ui.master.MasterViewModel
import br.gov.sp.educacao.saladofuturo.ui.master.home.HomeViewModel
import br.gov.sp.educacao.saladofuturo.ui.master.home.clearUserData
import br.gov.sp.educacao.saladofuturo.ui.master.home.loadUser
import br.gov.sp.educacao.saladofuturo.ui.master.home.loadUsuarioPlataformas
import com.google.gson.Gson
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Classe de bridge entre o Flutter e o mundo nativo.
 * Classe responsável por:
 * - Configurar Flutter Engine;
 * - Registrar MethodChannels e handlers;
 * - Gerenciar ViewModels.
 *
 */
class FlutterBridgeActivity : FlutterActivity() {
    /**
     * These fields are assigned in onCreate before super.onCreate, and the channel handlers and
     * navigation lambdas read them, so reading them any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var masterViewModel: MasterViewModel
    lateinit var homeViewModel: HomeViewModel
    lateinit var loginViewModel: LoginViewModel
    lateinit var tarefaApiRepository: TarefaRepository
    /**
     * Assigned near the end of onCreate and queried with the "new_login_module" key in
     * startAccessInitializeObserver to choose the navigation path.
     */
    private lateinit var sfRemoteConfig: androidx.appcompat.view.menu.p
    /**
     * Keeps the registered channels by name so that onDestroy can find and detach them with the
     * same keys.
     */
    val channelManager = ChannelManager()

    /**
     * This store belongs to this instance and is not kept across recreation, so each new activity
     * gets fresh ViewModels, and onDestroy has to clear it by hand.
     */
    private val viewModelStore = ViewModelStore()

    var started = false

    /**
     * Método responsável pela configuração do Flutter Engine,
     * cria os MethodChannels e define os handlers para os eventos do MethodChannel.
     *
     * @param flutterEngine Engine que vai ser configurada.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // super receives the engine cached under "com.sp.bridge", not the parameter; that engine
        // must already be in FlutterEngineCache when this runs, or the !! throws
        // NullPointerException.
        val cachedEngine = FlutterEngineCache.getInstance().get("com.sp.bridge")!!

        super.configureFlutterEngine(cachedEngine)
        // Canal responsável por enviar os dados do usuário e interagir com os repositórios.
        val channelUserRepository = UserRepositoryChannel(
            userDataHandler          = UserDataHandler(this),
            tasksHandler             = TasksHandler(this),
            examTasksHandler         = ExamTasksHandler(this),
            testsHandler             = LoadTestsHandler(this),
            selectClassHandler       = SelectClassHandler(this),
            launchCoroutineHandler   = LaunchCoroutineHandler(this),
            sendLoginResultHandler   = LoginResultHandler(this),
            notifyScopeTaskHandler   = TaskCountHandler(this),
            saveCredencialsInterface = CredentialsLoginHandler(this)
        )

        // Channel names must match the keys removed in onDestroy and the names the Dart side
        // calls.
        channelManager.registerChannel(
            "com.sp.bridge/user_repository",
            flutterEngine.dartExecutor.binaryMessenger,
            MethodChannel.MethodCallHandler(channelUserRepository))

        // Canal responsável pela navegação.
        val channelNavigation = NavigationChannel(
            this,
            { targetPlataforma ->
                val plataforma = Gson().fromJson(targetPlataforma, Plataforma::class.java)
                // The JSON argument is decoded on the handler's thread, and the opening then runs
                // in lifecycleScope, which is tied to this activity's lifecycle.
                lifecycleScope.launch {
                    PlatformLinkOpener(activity = this@FlutterBridgeActivity, platform = plataforma).open()
                }
            },
            { masterViewModel.sendLoginDataClear { startAccessInitializeObserver() } },
            { startAccessInitializeObserver() }
        )

        channelManager.registerChannel(
            "com.sp.bridge/navigate",
            flutterEngine.dartExecutor.binaryMessenger,
            MethodChannel.MethodCallHandler(channelNavigation))
    }

    /**
     * Método chamado na inicialização da Activity.
     * Configura todos os componentes da Activity:
     * - Configuração do [RoomModule];
     * - Configuração dos UseCases;
     * - Configuração dos ViewModels;
     * - Configuração do Firebase RemoteConfig.
     *
     *@param savedInstanceState Estado salvo da Activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val roomInstance = RoomModule.getInstance(context = this)

        val userDao      = roomInstance.getUsuarioDao()
        val topicDao     = roomInstance.getTopicoNotificacaoDao()
        val plataformaDao = roomInstance.getPlataformaDao()
        val turmaDao     = roomInstance.getTurmaDao()
        val categoriaDao = roomInstance.getCategoriaDao()

        // The same useCaseVerificalogarUsuario goes to all three ViewModel factories (twice to the
        // login one), and useCaseObterClassesUseCase and useCaseCarregaPlataformasTarefas go to
        // both the home and master factories.
        val useCaseVerificalogarUsuario = VerificaLogarUsuarioUseCase(userDao = userDao, topicDao = topicDao)
        val useCaseObterClassesUseCase = androidx.appcompat.view.menu.p(turmaDao)
        // Unlike the other use cases, this one is kept in a field, and it is also passed to the
        // master factory.
        tarefaApiRepository = TarefaRepository(plataformaDao)
        val useCaseCarregaPlataformasTarefas = com.google.firebase.platforminfo.c(categoriaDao)

        // ViewModelProvider.get returns any instance of that class already in the store; because
        // the store is new for each activity, these calls create the ViewModels through the given
        // factories.
        homeViewModel = ViewModelProvider(
            viewModelStore,
            ComponenteDao(
                useCaseVerificalogarUsuario,
                useCaseObterClassesUseCase,
                useCaseCarregaPlataformasTarefas,
                8
            )
        ).get(HomeViewModel::class.java)

        // The two loads run concurrently on IO in homeViewModel's scope, and neither they nor
        // onCreate wait for one another.
        homeViewModel.viewModelScope.launch(Dispatchers.IO) { homeViewModel.loadUser(this) }
        homeViewModel.viewModelScope.launch(Dispatchers.IO) { homeViewModel.loadUsuarioPlataformas(this) }

        // The same sharedComponent and sharedHelper instances are handed to both the master and
        // login factories.
        val sharedComponent = com.google.android.gms.common.internal.h(10)
        val sharedHelper = com.google.android.material.shape.e(MyApp.lazyFieldT.value as ApiService, "")

        masterViewModel = ViewModelProvider(
            viewModelStore,
            androidx.appcompat.widget.v(
                useCaseVerificalogarUsuario,
                useCaseObterClassesUseCase,
                tarefaApiRepository,
                sharedComponent,
                useCaseCarregaPlataformasTarefas,
                sharedHelper,
                3
            )
        ).get(MasterViewModel::class.java)
        // The session check, as MasterActivity starts it: a stored user's turmas reach mensagem.
        masterViewModel.checkUpdateTask.run()

        // With this activity as owner, values arrive only while it is at least STARTED; the value
        // must be a non-null Boolean or the cast throws, and true leads to access selection.
        masterViewModel.usuario.observe(this, LambdaObserver(0) { logado ->
            if (logado as Boolean) {
                startAccessInitializeObserver()
            }
        })

        loginViewModel = ViewModelProvider(
            viewModelStore,
            com.google.firebase.messaging.v(
                useCaseVerificalogarUsuario,
                sharedComponent,
                sharedHelper,
                useCaseVerificalogarUsuario,
                16
            )
        ).get(LoginViewModel::class.java)

        sfRemoteConfig = androidx.appcompat.view.menu.p(this)

        lifecycleScope.launch { RouteNavigationNotifier(activity = this@FlutterBridgeActivity, route = null).notifyNavigation() }

        // super.onCreate runs last because FlutterActivity's setup reaches configureFlutterEngine,
        // whose handlers and lambdas use the lateinit fields assigned above.
        super.onCreate(savedInstanceState)
    }

    /**
     * Método chamado na destruição da Activity.
     * Remove os MethodChannels registrados para evitar Memory Leak.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Clearing the store clears each ViewModel and cancels its viewModelScope, including any
        // loads still running on IO.
        viewModelStore.clear()

        // Removing by the registration keys and nulling each handler unhooks the messenger from
        // handlers that hold this activity; if a key is missing, ?. skips the call.
        channelManager.channels.remove("com.sp.bridge/navigate")?.setMethodCallHandler(null)
        channelManager.channels.remove("com.sp.bridge/user_repository")?.setMethodCallHandler(null)

    }

    // Limpa o estado de acesso e redireciona para a seleção de perfil.
    fun startAccessInitializeObserver() {
        // LiveData .value may only be set on the main thread, so this method must be called there.
        masterViewModel.mensagemMutable.value = null
        masterViewModel._fcmToken = null

        // clearUserData is only launched here; the navigation below goes ahead without waiting for
        // it.
        homeViewModel.viewModelScope.launch(Dispatchers.IO) { clearUserData(homeViewModel) }

        // The call on sfRemoteConfig with "new_login_module" picks the path: true keeps this
        // activity and notifies the Flutter route, while false replaces the task with
        // SelecaoAcessoActivity.
        if (sfRemoteConfig.I("new_login_module")) {
            lifecycleScope.launch {
                RouteNavigationNotifier(
                    activity = this@FlutterBridgeActivity,
                    route = "/choose_your_profile").notifyNavigation()
            }
        } else {
            // NEW_TASK together with CLEAR_TASK starts SelecaoAcessoActivity as the root of a
            // cleared task, and finish() then ends this activity, which runs the onDestroy
            // cleanup.
            val intent = Intent(this, SelecaoAcessoActivity::class.java).apply {
                addFlags( Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
            finish()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * With a null date the reply holds the total size and a null soon, so 5 items give count 5
         * and soon null; otherwise both values are counts from partitionByWeek, and a bad date
         * reaches Dart as an INVALID-DATE-FORMAT error, not an exception.
         */
        fun replyWithCounts(activity: FlutterBridgeActivity, result: MethodChannel.Result, items: List<TarefaLista>, debugDateArg: Any?) {
            if (debugDateArg == null) {
                result.success(mapOf("count" to items.size, "soon" to null))
                return
            }

            try {
                val (week, soon) = partitionByWeek(items, debugDateArg)
                result.success(mapOf("count" to week.size, "soon" to soon.size))
            } catch (e: IllegalArgumentException) {
                result.error("INVALID-DATE-FORMAT", e.message, null)
            }
        }

        /**
         * The argument is converted with toString and must parse as dd/MM/yyyy. For debug day D,
         * the first list holds items expiring on D and the second holds items after D up to D+7;
         * D+7 itself is included because date-only strings parse to midnight and endWeek is
         * exactly seven days after midnight of D.
         */
        fun partitionByWeek(items: List<TarefaLista>, debugDateArg: Any): Pair<List<TarefaLista>, List<TarefaLista>> {
            // SimpleDateFormat is not thread-safe; this one is local to the call and shared only
            // by the two filters below.
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

            // debugDate
            val debugTimestamp = parseDateMillis(debugDateArg.toString(), sdf) ?: throw IllegalArgumentException("Formato de data inválido")

            // calToday is first truncated to midnight for startToday and then moved to the last
            // millisecond of the same day for endToday, so the two values bound that whole local
            // day.
            val calToday = Calendar.getInstance().apply {
                timeInMillis = debugTimestamp
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val startToday = calToday.timeInMillis
            calToday.apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }
            val endToday = calToday.timeInMillis

            val calWeek = Calendar.getInstance().apply {
                timeInMillis = debugTimestamp
                // Adding to DAY_OF_YEAR rolls into the next month or year as needed.
                add(Calendar.DAY_OF_YEAR, 7)
            }
            val endWeek = calWeek.timeInMillis

            val weekItems = items.filter {
                // Expiry strings that fail to parse become 0L, which falls before any debug day
                // after the epoch, so those items land in neither list.
                val t = parseDateMillis(it.dataExpiracaoFormatada, sdf) ?: 0L
                t in startToday..endToday
            }

            val soonItems = items.filter {
                val t = parseDateMillis(it.dataExpiracaoFormatada, sdf) ?: 0L
                // The > endToday bound keeps items due on D out of this list, so the two lists
                // never overlap.
                t > endToday && t <= endWeek
            }

            return weekItems to soonItems
        }

        /**
         * Any exception from parsing, ParseException included, yields null; DateFormat.parse reads
         * from the start of the string and may ignore trailing text.
         */
        fun parseDateMillis(s: String, sdf: SimpleDateFormat): Long? = try {
            sdf.parse(s)?.time
        } catch (e: Exception) {
            null
        }
    }
}
