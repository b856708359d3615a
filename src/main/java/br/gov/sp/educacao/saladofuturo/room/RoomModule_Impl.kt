package br.gov.sp.educacao.saladofuturo.room

import android.content.Context
import androidx.appcompat.widget.z
import androidx.room.h
import androidx.room.migration.Migration
import androidx.room.n
import androidx.sqlite.db.b
import br.gov.sp.educacao.saladofuturo.data.room.dao.ComponenteDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.DialogImageBinding
import br.gov.sp.educacao.saladofuturo.data.room.dao.SecaoBinding
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaLookupDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ViewModelFactory
import com.google.firebase.platforminfo.c
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Concrete database. Each DAO is created lazily and cached once per instance.
 */
class RoomModule_Impl : RoomModule() {
  @Volatile
  @JvmField
  var _usuarioDao: SecaoBinding? = null

  @Volatile
  @JvmField
  var _turmaDao: TurmaLookupDao? = null

  @Volatile
  @JvmField
  var _plataformaDao: ComponenteDao? = null

  @Volatile
  @JvmField
  var _categoriaDao: ViewModelFactory? = null

  @Volatile
  @JvmField
  var _componenteDao: DialogImageBinding? = null

  @Volatile
  @JvmField
  var _topicoNotificacaoDao: ConfigDao? = null

  override fun createOpenHelper(config: h): b {
    val _openCallback: z = z(config, c(25, this))
    val context: Context = config.a
    return androidx.sqlite.db.framework.h(context, config.b, _openCallback)
  }

  override fun createInvalidationTracker(): n {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // Every table the tracker watches. There are no shadow tables or views, so both maps are
    // empty.
    return n(this, _shadowTablesMap, _viewTables, "usuario" , "turma" , "plataforma" , "categoria" , "turma_categoria" , "componente" , "topico_notificacao" , "questao_check" , "dependent_nick" , "profiles")
  }

  override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Any, Any>): List<Migration> {
    // The list is returned as is, whatever autoMigrationSpecs holds. Each SchemaMigration's first
    // two arguments are consecutive, e.g. 3 then 4.
    return listOf(
      SchemaMigration(1, 2, 9),
      AppMigration(1),
      SchemaMigration(3, 4, 10),
      SchemaMigration(4, 5, 11),
      SchemaMigration(5, 6, 12),
      SchemaMigration(6, 7, 13),
      SchemaMigration(7, 8, 14),
      SchemaMigration(8, 9, 15),
      SchemaMigration(9, 10, 16),
      SchemaMigration(10, 11, 0),
      SchemaMigration(11, 12, 1),
      SchemaMigration(12, 13, 2),
      SchemaMigration(13, 14, 3),
      SchemaMigration(14, 15, 4),
      AppMigration(0),
      SchemaMigration(16, 17, 5),
      SchemaMigration(17, 18, 6),
      SchemaMigration(18, 19, 7),
      SchemaMigration(19, 20, 8)
    )
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Every DAO class maps to an empty list, so none of them declares a required type converter.
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(SecaoBinding::class.java, Collections.emptyList())
    _typeConvertersMap.put(TurmaLookupDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ComponenteDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ViewModelFactory::class.java, Collections.emptyList())
    _typeConvertersMap.put(DialogImageBinding::class.java, Collections.emptyList())
    _typeConvertersMap.put(ConfigDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
    // No auto-migration spec classes are required.
    return HashSet()
  }

  /**
   * Double-checked locking. The volatile read skips the lock once the DAO is set. The re-check
   * inside synchronized ensures concurrent first callers share one SecaoBinding.
   */
  public override fun getUsuarioDao(): SecaoBinding {
    if (_usuarioDao != null) {
      return _usuarioDao!!
    }
    synchronized(this) {
      if (_usuarioDao == null) {
        _usuarioDao = SecaoBinding(this)
      }
      return _usuarioDao!!
    }
  }

  /**
   * Same lazy, locked creation; only one TurmaLookupDao per instance.
   */
  public override fun getTurmaDao(): TurmaLookupDao {
    if (_turmaDao != null) {
      return _turmaDao!!
    }
    synchronized(this) {
      if (_turmaDao == null) {
        _turmaDao = TurmaLookupDao(this)
      }
      return _turmaDao!!
    }
  }

  /**
   * Same lazy, locked creation; only one ComponenteDao per instance.
   */
  public override fun getPlataformaDao(): ComponenteDao {
    if (_plataformaDao != null) {
      return _plataformaDao!!
    }
    synchronized(this) {
      if (_plataformaDao == null) {
        _plataformaDao = ComponenteDao(this)
      }
      return _plataformaDao!!
    }
  }

  /**
   * Same lazy, locked creation; only one ViewModelFactory per instance.
   */
  public override fun getCategoriaDao(): ViewModelFactory {
    if (_categoriaDao != null) {
      return _categoriaDao!!
    }
    synchronized(this) {
      if (_categoriaDao == null) {
        _categoriaDao = ViewModelFactory(this)
      }
      return _categoriaDao!!
    }
  }

  /**
   * Same lazy, locked creation; only one DialogImageBinding per instance.
   */
  public override fun getComponenteDao(): DialogImageBinding {
    if (_componenteDao != null) {
      return _componenteDao!!
    }
    synchronized(this) {
      if (_componenteDao == null) {
        _componenteDao = DialogImageBinding(this)
      }
      return _componenteDao!!
    }
  }

  /**
   * Same lazy, locked creation; only one ConfigDao per instance.
   */
  public override fun getTopicoNotificacaoDao(): ConfigDao {
    if (_topicoNotificacaoDao != null) {
      return _topicoNotificacaoDao!!
    }
    synchronized(this) {
      if (_topicoNotificacaoDao == null) {
        _topicoNotificacaoDao = ConfigDao(this)
      }
      return _topicoNotificacaoDao!!
    }
  }
}
