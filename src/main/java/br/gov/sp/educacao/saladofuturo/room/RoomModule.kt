/*
 * Declares the app's Room database, its six DAO getters and shorter alias methods. A companion
 * object keeps one process-wide instance, which callers reach through getInstance.
 */
package br.gov.sp.educacao.saladofuturo.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import br.gov.sp.educacao.saladofuturo.data.room.dao.ComponenteDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ProfileDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.QuestaoDaoImpl
import br.gov.sp.educacao.saladofuturo.data.room.dao.TopicoNotificacaoDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.UsuarioDaoImpl

/**
 * The app's database. RoomModule_Impl supplies the open helper, the invalidation tracker and the DAOs.
 */
abstract class RoomModule : RoomDatabase() {

    /**
     * RoomModule_Impl implements each getter, building the DAO on the first call and returning
     * that same object afterwards.
     */
    abstract fun getUsuarioDao(): UsuarioDaoImpl

    abstract fun getTurmaDao(): TurmaDao

    abstract fun getPlataformaDao(): ComponenteDao

    abstract fun getCategoriaDao(): TopicoNotificacaoDao

    abstract fun getComponenteDao(): QuestaoDaoImpl

    abstract fun getTopicoNotificacaoDao(): ProfileDao

    /**
     * The aliases forward unchanged: tarefaDao returns the ComponenteDao from getPlataformaDao,
     * and getTopicoNotificacaoDao has no alias.
     */
    fun usuarioDao() = getUsuarioDao()

    fun turmaDao() = getTurmaDao()

    fun tarefaDao() = getPlataformaDao()

    fun categoriaDao() = getCategoriaDao()

    fun componenteDao() = getComponenteDao()

    companion object {

        // Volatile, so a thread that reads this outside the lock sees a fully built database.
        @Volatile
        @JvmField
        var instance: RoomModule? = null

        @JvmField
        val lock = Any()

        /** Opens the database file once per process; later calls return the same instance. */
        @JvmStatic
        fun getInstance(context: Context): RoomModule =
            instance ?: synchronized(lock) {
                // Room finds the concrete class by appending _Impl to RoomModule's name. Using the
                // application context keeps the singleton from holding on to an Activity.
                instance ?: Room.databaseBuilder(context.applicationContext, RoomModule::class.java, "sala_futuro_db")
                    .build().also { instance = it }
            }
    }
}
