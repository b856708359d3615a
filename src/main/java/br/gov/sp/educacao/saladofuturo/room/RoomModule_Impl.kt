/*
 * Supplies the concrete Room database: it opens the file at schema version 20, creates and checks
 * ten tables, hands Room its migration steps and creates each DAO on demand. Room calls
 * createOpenHelper while building. On a new file SQLite then runs createTables; on an older
 * version it runs the migrations. validateSchema checks the result before onOpen switches on
 * foreign keys and starts the invalidation tracker. TABLES is shared by dropping, clearing and
 * change tracking, so a new table has to be added to TABLES, createTables and validateSchema
 * together.
 */
package br.gov.sp.educacao.saladofuturo.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import br.gov.sp.educacao.saladofuturo.data.room.dao.ComponenteDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ProfileDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.QuestaoDaoImpl
import br.gov.sp.educacao.saladofuturo.data.room.dao.TopicoNotificacaoDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.UsuarioDaoImpl
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class RoomModule_Impl : RoomModule() {
  /**
   * There is one cache field per DAO, each null until its getter first runs. They are volatile so
   * the unlocked fast-path read in the getters sees a DAO only after it is fully constructed.
   */
  @Volatile
  @JvmField
  var _usuarioDao: UsuarioDaoImpl? = null

  @Volatile
  @JvmField
  var _turmaDao: TurmaDao? = null

  @Volatile
  @JvmField
  var _plataformaDao: ComponenteDao? = null

  @Volatile
  @JvmField
  var _categoriaDao: TopicoNotificacaoDao? = null

  @Volatile
  @JvmField
  var _componenteDao: QuestaoDaoImpl? = null

  @Volatile
  @JvmField
  var _topicoNotificacaoDao: ProfileDao? = null

  /**
   * Room calls this once while building the database; the helper it returns is what opens the file
   * and decides between creating and migrating.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 20 is the schema version. A file stored at a lower version is brought up through the steps
    // from getAutoMigrations, the last of which ends at 20.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(20) {
      // Runs only when the file has no schema yet.
      override fun createAllTables(db: SupportSQLiteDatabase) = createTables(db)

      // DROP TABLE IF EXISTS keeps the loop from failing when one of the listed tables is absent.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
      }

      // Nothing is seeded into a new database.
      override fun onCreate(db: SupportSQLiteDatabase) {}

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The open database is what the invalidation tracker checks before it watches tables.
        mDatabase = db
        // turma and plataforma rows go with their usuario and turma through ON DELETE CASCADE.
        db.execSQL("PRAGMA foreign_keys = ON")
        // From here on, writes to the tables in TABLES are recorded, so observers registered with
        // the tracker are told which tables changed.
        internalInitInvalidationTracker(db)
      }

      // No extra work is done around migrations, and foreign keys are not toggled for them.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {}

      override fun onPostMigrate(db: SupportSQLiteDatabase) {}

      // A false result makes Room refuse to open the database, with the expected and found layouts
      // in the message.
      override fun onValidateSchema(db: SupportSQLiteDatabase) = validateSchema(db)
    }, "5dcb29673ed98518a965f35c1e6b5387")
    // The file name comes from the builder configuration, which RoomModule.getInstance sets to
    // sala_futuro_db.
    return config.sqliteOpenHelperFactory.create(
      SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build())
  }

  /**
   * Deletes rows but keeps the tables. usuario comes first in TABLES, so once onOpen has turned
   * foreign keys on, deleting users cascades to their turma rows and from those to plataforma, and
   * the later DELETE statements on those tables find them already empty.
   */
  override fun clearAllTables() {
    val db = openHelper.writableDatabase
    db.execSQL("PRAGMA defer_foreign_keys = TRUE")
    for (table in TABLES) {
      db.execSQL("DELETE FROM `$table`")
    }
  }

  /**
   * The two maps are empty because there are no shadow tables or views, and every name in TABLES
   * is watched.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
  }

  /**
   * Room looks up steps by their start and end versions. For SchemaMigration these are the first
   * two arguments, for example 19 to 20, which reaches the version given to the delegate. The two
   * AppMigration entries take a single argument.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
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

  /**
   * Every DAO maps to an empty list, so Room expects no type converter instances to be added
   * through the builder.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(UsuarioDaoImpl::class.java, Collections.emptyList())
    _typeConvertersMap.put(TurmaDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ComponenteDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TopicoNotificacaoDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(QuestaoDaoImpl::class.java, Collections.emptyList())
    _typeConvertersMap.put(ProfileDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * An empty set means the builder must not be given any AutoMigrationSpec.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  /**
   * Double-checked locking. The volatile read skips the lock once the DAO is set. The re-check
   * inside synchronized ensures concurrent first callers share one UsuarioDaoImpl.
   */
  public override fun getUsuarioDao(): UsuarioDaoImpl {
    if (_usuarioDao != null) {
      return _usuarioDao!!
    }
    synchronized(this) {
      if (_usuarioDao == null) {
        // The DAO receives this database, and the assignment happens only under the lock, so
        // concurrent first callers cannot create two.
        _usuarioDao = UsuarioDaoImpl(this)
      }
      return _usuarioDao!!
    }
  }

  /**
   * Same lazy, locked creation; only one TurmaDao per instance.
   */
  public override fun getTurmaDao(): TurmaDao {
    if (_turmaDao != null) {
      return _turmaDao!!
    }
    synchronized(this) {
      if (_turmaDao == null) {
        _turmaDao = TurmaDao(this)
      }
      return _turmaDao!!
    }
  }

  /**
   * This uses the same lazy, locked creation as the other getters and keeps one ComponenteDao per
   * instance, which RoomModule.tarefaDao also returns. All getters lock on this, so a slow DAO
   * constructor briefly blocks first calls to the others.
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
   * Same lazy, locked creation; only one TopicoNotificacaoDao per instance.
   */
  public override fun getCategoriaDao(): TopicoNotificacaoDao {
    if (_categoriaDao != null) {
      return _categoriaDao!!
    }
    synchronized(this) {
      if (_categoriaDao == null) {
        _categoriaDao = TopicoNotificacaoDao(this)
      }
      return _categoriaDao!!
    }
  }

  /**
   * Same lazy, locked creation; only one QuestaoDaoImpl per instance.
   */
  public override fun getComponenteDao(): QuestaoDaoImpl {
    if (_componenteDao != null) {
      return _componenteDao!!
    }
    synchronized(this) {
      if (_componenteDao == null) {
        _componenteDao = QuestaoDaoImpl(this)
      }
      return _componenteDao!!
    }
  }

  /**
   * Same lazy, locked creation; only one ProfileDao per instance.
   */
  public override fun getTopicoNotificacaoDao(): ProfileDao {
    if (_topicoNotificacaoDao != null) {
      return _topicoNotificacaoDao!!
    }
    synchronized(this) {
      if (_topicoNotificacaoDao == null) {
        _topicoNotificacaoDao = ProfileDao(this)
      }
      return _topicoNotificacaoDao!!
    }
  }

  companion object {
    /**
     * The order matters: clearAllTables and dropAllTables walk it front to back, and usuario first
     * lets cascades empty turma and plataforma. Each name must match its CREATE statement exactly.
     */
    @JvmField
    val TABLES = arrayOf("usuario" , "turma" , "plataforma" , "categoria" , "turma_categoria" , "componente" , "topico_notificacao" , "questao_check" , "dependent_nick" , "profiles")

        @JvmStatic
        fun createTables(db: SupportSQLiteDatabase) {
            // The DEFAULT null text here is what validateSchema expects as the "null" default for
            // usuario's optional columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `usuario` (`codigo` INTEGER NOT NULL, `nome` TEXT NOT NULL, `apelido` TEXT NOT NULL, `idSessao` TEXT NOT NULL, `chaveSessao` TEXT NOT NULL, `tokenSessao` TEXT NOT NULL, `whiteListDominios` TEXT, `ra` TEXT DEFAULT null, `digito` TEXT DEFAULT null, `uf` TEXT DEFAULT null, `senha` TEXT DEFAULT null, `foto` TEXT DEFAULT null, `ultimaAtualizacaoFoto` INTEGER NOT NULL DEFAULT 0, `email` TEXT DEFAULT null, `tipo` TEXT DEFAULT null, `loginSed` TEXT DEFAULT null, `codigoSed` INTEGER DEFAULT null, `tokenSessaoSed` TEXT DEFAULT null, `cpf` INTEGER DEFAULT null, PRIMARY KEY(`codigo`))")
            // Deleting a usuario removes its turma rows through ON DELETE CASCADE, and updates to
            // usuario.codigo are not propagated.
            db.execSQL("CREATE TABLE IF NOT EXISTS `turma` (`codigo` TEXT NOT NULL, `nome` TEXT NOT NULL, `categoria` INTEGER DEFAULT NULL, `grupos` TEXT DEFAULT NULL, `codigoUsuario` INTEGER NOT NULL, `metaDados` TEXT, PRIMARY KEY(`codigo`), FOREIGN KEY(`codigoUsuario`) REFERENCES `usuario`(`codigo`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // The key has four columns, so the same urlPlataforma, nome and urlIcone under two
            // different turma codes are two separate rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `plataforma` (`urlPlataforma` TEXT NOT NULL, `nome` TEXT NOT NULL, `tipo` TEXT NOT NULL, `urlIcone` TEXT NOT NULL, `urlIconeDark` TEXT, `placeholder` TEXT, `codigoTurma` TEXT NOT NULL, PRIMARY KEY(`urlPlataforma`, `nome`, `urlIcone`, `codigoTurma`), FOREIGN KEY(`codigoTurma`) REFERENCES `turma`(`codigo`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // categoria and componente share the same column layout but are independent tables.
            db.execSQL("CREATE TABLE IF NOT EXISTS `categoria` (`id` INTEGER NOT NULL, `idPai` INTEGER, `idExterno` INTEGER, `nome` TEXT NOT NULL COLLATE NOCASE, `exibirNoFiltro` INTEGER NOT NULL, `exibirNaLista` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // This table has no foreign key, so its rows stay behind when the turma they name is
            // deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `turma_categoria` (`codigo` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`codigo`, `id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `componente` (`id` INTEGER NOT NULL, `idPai` INTEGER, `idExterno` INTEGER, `nome` TEXT NOT NULL COLLATE NOCASE, `exibirNoFiltro` INTEGER NOT NULL, `exibirNaLista` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // With AUTOINCREMENT, SQLite never reuses an id, even after the row with the highest
            // id is deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `topico_notificacao` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topico` TEXT NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `questao_check` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `realm` TEXT NOT NULL, `nick` TEXT, `taskId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `currentQuestionChecks` INTEGER NOT NULL, `correct` INTEGER, `resolucao` TEXT)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `dependent_nick` (`codigoAluno` INTEGER NOT NULL, `nick` TEXT NOT NULL, `responsavel_id` INTEGER, PRIMARY KEY(`codigoAluno`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`CD_USER` INTEGER NOT NULL, `CD_PERFIL` INTEGER NOT NULL, `NM_PERFIL` TEXT NOT NULL, `NR_COMPORTAMENTO` INTEGER NOT NULL, `COMPORTAMENTO` TEXT NOT NULL, PRIMARY KEY(`CD_USER`, `CD_PERFIL`))")
            // room_master_table holds a single row with id 42, and INSERT OR REPLACE overwrites it
            // rather than adding a second row.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5dcb29673ed98518a965f35c1e6b5387')")
        }

        @JvmStatic
        fun validateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            val hashMap = HashMap<String, TableInfo.Column>(19)
            // Column arguments are name, type, not-null flag, position in the primary key (0 when
            // the column is not part of it) and default as SQL text. codigo at position 1 is
            // usuario's only key column.
            hashMap["codigo"] = TableInfo.Column("codigo", "INTEGER", true, 1, null, 1)
            hashMap["nome"] = TableInfo.Column("nome", "TEXT", true, 0, null, 1)
            hashMap["apelido"] = TableInfo.Column("apelido", "TEXT", true, 0, null, 1)
            hashMap["idSessao"] = TableInfo.Column("idSessao", "TEXT", true, 0, null, 1)
            hashMap["chaveSessao"] = TableInfo.Column("chaveSessao", "TEXT", true, 0, null, 1)
            hashMap["tokenSessao"] = TableInfo.Column("tokenSessao", "TEXT", true, 0, null, 1)
            hashMap["whiteListDominios"] = TableInfo.Column("whiteListDominios", "TEXT", false, 0, null, 1)
            hashMap["ra"] = TableInfo.Column("ra", "TEXT", false, 0, "null", 1)
            hashMap["digito"] = TableInfo.Column("digito", "TEXT", false, 0, "null", 1)
            hashMap["uf"] = TableInfo.Column("uf", "TEXT", false, 0, "null", 1)
            hashMap["senha"] = TableInfo.Column("senha", "TEXT", false, 0, "null", 1)
            hashMap["foto"] = TableInfo.Column("foto", "TEXT", false, 0, "null", 1)
            // The default "0" mirrors DEFAULT 0 in the DDL, so a row inserted without this column
            // reads back as 0 for the non-null Long field.
            hashMap["ultimaAtualizacaoFoto"] = TableInfo.Column("ultimaAtualizacaoFoto", "INTEGER", true, 0, "0", 1)
            hashMap["email"] = TableInfo.Column("email", "TEXT", false, 0, "null", 1)
            hashMap["tipo"] = TableInfo.Column("tipo", "TEXT", false, 0, "null", 1)
            hashMap["loginSed"] = TableInfo.Column("loginSed", "TEXT", false, 0, "null", 1)
            hashMap["codigoSed"] = TableInfo.Column("codigoSed", "INTEGER", false, 0, "null", 1)
            hashMap["tokenSessaoSed"] = TableInfo.Column("tokenSessaoSed", "TEXT", false, 0, "null", 1)
            hashMap["cpf"] = TableInfo.Column("cpf", "INTEGER", false, 0, "null", 1)
            // usuario has no foreign keys and no indices, so both sets are empty.
            val tableInfo = TableInfo("usuario", hashMap, HashSet(0), HashSet(0))
            val existing = TableInfo.read(db, "usuario")
            if (tableInfo != existing) {
                return RoomOpenHelper.ValidationResult(false, "usuario(br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity).\n Expected:\n" + tableInfo
                    + "\n Found:\n" + existing)
            }
            val hashMap2 = HashMap<String, TableInfo.Column>(6)
            hashMap2["codigo"] = TableInfo.Column("codigo", "TEXT", true, 1, null, 1)
            hashMap2["nome"] = TableInfo.Column("nome", "TEXT", true, 0, null, 1)
            // Here the default is written as "NULL", exactly as the turma CREATE statement spells
            // it.
            hashMap2["categoria"] = TableInfo.Column("categoria", "INTEGER", false, 0, "NULL", 1)
            hashMap2["grupos"] = TableInfo.Column("grupos", "TEXT", false, 0, "NULL", 1)
            hashMap2["codigoUsuario"] = TableInfo.Column("codigoUsuario", "INTEGER", true, 0, null, 1)
            hashMap2["metaDados"] = TableInfo.Column("metaDados", "TEXT", false, 0, null, 1)
            val hashSet = HashSet<TableInfo.ForeignKey>(1)
            // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
            // action, the local columns and the referenced columns, and they must match the turma
            // DDL.
            hashSet.add(TableInfo.ForeignKey("usuario", "CASCADE", "NO ACTION", listOf("codigoUsuario"), listOf("codigo")))
            val tableInfo2 = TableInfo("turma", hashMap2, hashSet, HashSet(0))
            val existing2 = TableInfo.read(db, "turma")
            if (tableInfo2 != existing2) {
                return RoomOpenHelper.ValidationResult(false, "turma(br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity).\n Expected:\n" + tableInfo2
                    + "\n Found:\n" + existing2)
            }
            val hashMap3 = HashMap<String, TableInfo.Column>(7)
            // Key positions 1 to 4 across these columns give the key order urlPlataforma, nome,
            // urlIcone, codigoTurma, matching the PRIMARY KEY clause.
            hashMap3["urlPlataforma"] = TableInfo.Column("urlPlataforma", "TEXT", true, 1, null, 1)
            hashMap3["nome"] = TableInfo.Column("nome", "TEXT", true, 2, null, 1)
            hashMap3["tipo"] = TableInfo.Column("tipo", "TEXT", true, 0, null, 1)
            hashMap3["urlIcone"] = TableInfo.Column("urlIcone", "TEXT", true, 3, null, 1)
            hashMap3["urlIconeDark"] = TableInfo.Column("urlIconeDark", "TEXT", false, 0, null, 1)
            hashMap3["placeholder"] = TableInfo.Column("placeholder", "TEXT", false, 0, null, 1)
            hashMap3["codigoTurma"] = TableInfo.Column("codigoTurma", "TEXT", true, 4, null, 1)
            val hashSet3 = HashSet<TableInfo.ForeignKey>(1)
            hashSet3.add(TableInfo.ForeignKey("turma", "CASCADE", "NO ACTION", listOf("codigoTurma"), listOf("codigo")))
            val tableInfo3 = TableInfo("plataforma", hashMap3, hashSet3, HashSet(0))
            val existing3 = TableInfo.read(db, "plataforma")
            if (tableInfo3 != existing3) {
                return RoomOpenHelper.ValidationResult(false, "plataforma(br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity).\n Expected:\n"
                    + tableInfo3 + "\n Found:\n" + existing3)
            }
            val hashMap5 = HashMap<String, TableInfo.Column>(6)
            hashMap5["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
            hashMap5["idPai"] = TableInfo.Column("idPai", "INTEGER", false, 0, null, 1)
            hashMap5["idExterno"] = TableInfo.Column("idExterno", "INTEGER", false, 0, null, 1)
            // Collation is not part of the check, so the NOCASE on nome is not verified.
            hashMap5["nome"] = TableInfo.Column("nome", "TEXT", true, 0, null, 1)
            hashMap5["exibirNoFiltro"] = TableInfo.Column("exibirNoFiltro", "INTEGER", true, 0, null, 1)
            hashMap5["exibirNaLista"] = TableInfo.Column("exibirNaLista", "INTEGER", true, 0, null, 1)
            val tableInfo4 = TableInfo("categoria", hashMap5, HashSet(0), HashSet(0))
            val existing4 = TableInfo.read(db, "categoria")
            if (tableInfo4 != existing4) {
                return RoomOpenHelper.ValidationResult(false, "categoria(br.gov.sp.educacao.saladofuturo.data.room.entity.CategoriaEntity).\n Expected:\n"
                    + tableInfo4 + "\n Found:\n" + existing4)
            }
            val hashMap7 = HashMap<String, TableInfo.Column>(2)
            // codigo and id at positions 1 and 2 form the two-column key.
            hashMap7["codigo"] = TableInfo.Column("codigo", "TEXT", true, 1, null, 1)
            hashMap7["id"] = TableInfo.Column("id", "INTEGER", true, 2, null, 1)
            val tableInfo5 = TableInfo("turma_categoria", hashMap7, HashSet(0), HashSet(0))
            val existing5 = TableInfo.read(db, "turma_categoria")
            if (tableInfo5 != existing5) {
                return RoomOpenHelper.ValidationResult(false, "turma_categoria(br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaCategoriaEntity).\n Expected:\n"
                    + tableInfo5 + "\n Found:\n" + existing5)
            }
            val hashMap8 = HashMap<String, TableInfo.Column>(6)
            hashMap8["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
            hashMap8["idPai"] = TableInfo.Column("idPai", "INTEGER", false, 0, null, 1)
            hashMap8["idExterno"] = TableInfo.Column("idExterno", "INTEGER", false, 0, null, 1)
            hashMap8["nome"] = TableInfo.Column("nome", "TEXT", true, 0, null, 1)
            hashMap8["exibirNoFiltro"] = TableInfo.Column("exibirNoFiltro", "INTEGER", true, 0, null, 1)
            hashMap8["exibirNaLista"] = TableInfo.Column("exibirNaLista", "INTEGER", true, 0, null, 1)
            val tableInfo6 = TableInfo("componente", hashMap8, HashSet(0), HashSet(0))
            val existing6 = TableInfo.read(db, "componente")
            if (tableInfo6 != existing6) {
                return RoomOpenHelper.ValidationResult(false, "componente(br.gov.sp.educacao.saladofuturo.data.room.entity.ComponenteEntity).\n Expected:\n"
                    + tableInfo6 + "\n Found:\n" + existing6)
            }
            val hashMap9 = HashMap<String, TableInfo.Column>(2)
            // The AUTOINCREMENT id is checked only as the INTEGER primary key column.
            hashMap9["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
            hashMap9["topico"] = TableInfo.Column("topico", "TEXT", true, 0, null, 1)
            val tableInfo7 = TableInfo("topico_notificacao", hashMap9, HashSet(0), HashSet(0))
            val existing7 = TableInfo.read(db, "topico_notificacao")
            if (tableInfo7 != existing7) {
                return RoomOpenHelper.ValidationResult(false, "topico_notificacao(br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity).\n Expected:\n"
                    + tableInfo7 + "\n Found:\n" + existing7)
            }
            val hashMap10 = HashMap<String, TableInfo.Column>(8)
            // Only id is in the key, so several rows may share the same taskId and questionId.
            hashMap10["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
            hashMap10["realm"] = TableInfo.Column("realm", "TEXT", true, 0, null, 1)
            hashMap10["nick"] = TableInfo.Column("nick", "TEXT", false, 0, null, 1)
            hashMap10["taskId"] = TableInfo.Column("taskId", "INTEGER", true, 0, null, 1)
            hashMap10["questionId"] = TableInfo.Column("questionId", "INTEGER", true, 0, null, 1)
            hashMap10["currentQuestionChecks"] = TableInfo.Column("currentQuestionChecks", "INTEGER", true, 0, null, 1)
            hashMap10["correct"] = TableInfo.Column("correct", "INTEGER", false, 0, null, 1)
            hashMap10["resolucao"] = TableInfo.Column("resolucao", "TEXT", false, 0, null, 1)
            val tableInfo8 = TableInfo("questao_check", hashMap10, HashSet(0), HashSet(0))
            val existing8 = TableInfo.read(db, "questao_check")
            if (tableInfo8 != existing8) {
                return RoomOpenHelper.ValidationResult(false, "questao_check(br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity).\n Expected:\n"
                    + tableInfo8 + "\n Found:\n" + existing8)
            }
            val hashMap11 = HashMap<String, TableInfo.Column>(3)
            // codigoAluno alone is the key, so there is at most one nick per student code.
            hashMap11["codigoAluno"] = TableInfo.Column("codigoAluno", "INTEGER", true, 1, null, 1)
            hashMap11["nick"] = TableInfo.Column("nick", "TEXT", true, 0, null, 1)
            hashMap11["responsavel_id"] = TableInfo.Column("responsavel_id", "INTEGER", false, 0, null, 1)
            val tableInfo9 = TableInfo("dependent_nick", hashMap11, HashSet(0), HashSet(0))
            val existing9 = TableInfo.read(db, "dependent_nick")
            if (tableInfo9 != existing9) {
                return RoomOpenHelper.ValidationResult(false, "dependent_nick(br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity).\n Expected:\n"
                    + tableInfo9 + "\n Found:\n" + existing9)
            }
            val hashMap12 = HashMap<String, TableInfo.Column>(5)
            // CD_USER and CD_PERFIL together form the key, so a user can have several profiles.
            hashMap12["CD_USER"] = TableInfo.Column("CD_USER", "INTEGER", true, 1, null, 1)
            hashMap12["CD_PERFIL"] = TableInfo.Column("CD_PERFIL", "INTEGER", true, 2, null, 1)
            hashMap12["NM_PERFIL"] = TableInfo.Column("NM_PERFIL", "TEXT", true, 0, null, 1)
            hashMap12["NR_COMPORTAMENTO"] = TableInfo.Column("NR_COMPORTAMENTO", "INTEGER", true, 0, null, 1)
            hashMap12["COMPORTAMENTO"] = TableInfo.Column("COMPORTAMENTO", "TEXT", true, 0, null, 1)
            val tableInfo10 = TableInfo("profiles", hashMap12, HashSet(0), HashSet(0))
            val existing10 = TableInfo.read(db, "profiles")
            if (tableInfo10 != existing10) {
                return RoomOpenHelper.ValidationResult(false, "profiles(br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity).\n Expected:\n" + tableInfo10
                    + "\n Found:\n" + existing10)
            }
            // Reached only when all ten tables match their expected layout.
            return RoomOpenHelper.ValidationResult(true, null)
        }
  }
}
