package br.gov.sp.educacao.saladofuturo.data.room.dao;

import android.database.Cursor;

import br.gov.sp.educacao.saladofuturo.data.room.entity.CategoriaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaCategoriaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turmas with their categorias and plataformas. Reads go through EntityQueryCallable, writes
 * through the statements held here, each write in its own transaction.
 */
public final class TurmaDao {
    public final RoomModule database;
    public final EntityInsertAdapter turmaInsert;
    public final EntityInsertAdapter plataformaInsert;
    public final EntityInsertStatement categoriaInsert;
    public final EntityInsertStatement turmaCategoriaInsert;
    public final EntityAdapter turmaDelete;
    public final DeleteStatement deleteByUsuarioStatement;
    public final DeleteStatement deletePlataformasStatement;
    public final DeleteStatement deleteCategoriasStatement;

    /**
     * Every helper is built on the same RoomModule, which the lookup methods read back from
     * database to run their queries.
     */
    public TurmaDao(RoomModule floatRef) {
        this.database = floatRef;
        this.turmaInsert = new EntityInsertAdapter(this, floatRef, 0);
        this.plataformaInsert = new EntityInsertAdapter(this, floatRef, 1);
        this.categoriaInsert = new EntityInsertStatement(floatRef, 4, false);
        this.turmaCategoriaInsert = new EntityInsertStatement(floatRef, 5, false);
        this.turmaDelete = new EntityAdapter(floatRef, 1);
        new EntityAdapter(floatRef, 2);
        this.deleteByUsuarioStatement = new DeleteStatement(floatRef, 6);
        this.deletePlataformasStatement = new DeleteStatement(floatRef, 7);
        this.deleteCategoriasStatement = new DeleteStatement(floatRef, 8);
    }

    /**
     * Fills the lists held as map values with the categories linked to each turma code through
     * turma_categoria. The map is changed in place: rows are appended and lists are never cleared.
     * An empty map returns without touching the database.
     */
    public void loadCategoriasByTurma(androidx.collection.ArrayMap map) {
        java.util.Set keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large maps are loaded in batches of 999 keys
        if (map.size() > 999) {
            androidx.collection.ArrayMap batch = new androidx.collection.ArrayMap(999);
            int size = map.size();
            int mapIndex = 0;
            int frameIndex = 0;
            // Example: 2,500 keys are copied in order into batches of 999, 999 and 502. Each batch
            // re-enters this method below the limit, so it takes the query path.
            while (mapIndex < size) {
                batch.put((String) map.keyAt(mapIndex), (ArrayList) map.valueAt(mapIndex));
                mapIndex++;
                frameIndex++;
                if (frameIndex == 999) {
                    loadCategoriasByTurma(batch);
                    batch = new androidx.collection.ArrayMap(999);
                    frameIndex = 0;
                }
            }
            // The last partial batch is sent here. When the key count is an exact multiple of 999,
            // such as 1,998, the loop has already sent every batch and nothing is left.
            if (frameIndex > 0) {
                loadCategoriasByTurma(batch);
                return;
            }
            return;
        }
        // Column positions in this SELECT are the fixed indices read below: 0 to 5 are the
        // category fields and 6 is the junction codigo. Reordering the list means changing every
        // getter.
        StringBuilder _stringBuilder = new StringBuilder("SELECT `categoria`.`id` AS `id`,`categoria`.`idPai` AS `idPai`,`categoria`.`idExterno` AS `idExterno`,`categoria`.`nome` AS `nome`,`categoria`.`exibirNoFiltro` AS `exibirNoFiltro`,`categoria`.`exibirNaLista` AS `exibirNaLista`,_junction.`codigo` FROM `turma_categoria` AS _junction INNER JOIN `categoria` ON (_junction.`id` = `categoria`.`id`) WHERE _junction.`codigo` IN (");
        int _inputSize = keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // _inputSize sizes both the SQL text and the statement. The loop below binds exactly one
        // argument per key, starting at index 1, so the two counts must stay equal.
        androidx.room.RoomSQLiteQuery _statementForChildTables = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize);
        Iterator iteratorObject = keySet.iterator();
        int _argIndex = 1;
        while (true) {
            if (!iteratorObject.hasNext()) {
                break;
            }
            String _item = (String) iteratorObject.next();
            // A null key takes a separate call from a string key.
            if (_item == null) {
                _statementForChildTables.bindNull(_argIndex);
            } else {
                _statementForChildTables.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursorObject = androidx.room.util.DBUtil.query((RoomModule) this.database, _statementForChildTables, false);
        try {
            while (_cursorObject.moveToNext()) {
                String _tmpDependencyKey = _cursorObject.getString(6);
                String _tmpNome = null;
                // Rows whose code has no list in the map are skipped. A code that appears on
                // several rows appends one entity per row to the same list.
                ArrayList parcel = (ArrayList) map.getOrDefault(_tmpDependencyKey, null);
                if (parcel != null) {
                    long _tmpId = _cursorObject.getLong(0);
                    // idPai, idExterno and nome keep SQL NULL as null, while id is read as a
                    // primitive long.
                    Long _tmpIdPai = _cursorObject.isNull(1) ? null : Long.valueOf(_cursorObject.getLong(1));
                    Long _tmpIdExterno = _cursorObject.isNull(2) ? null : Long.valueOf(_cursorObject.getLong(2));
                    if (!_cursorObject.isNull(3)) {
                        _tmpNome = _cursorObject.getString(3);
                    }
                    // The flags are stored as integers, and any nonzero value means true.
                    boolean _tmpExibirNoFiltro = _cursorObject.getInt(4) != 0;
                    boolean _tmpExibirNaLista = _cursorObject.getInt(5) != 0;
                    parcel.add(new CategoriaEntity(_tmpId, _tmpIdPai, _tmpIdExterno, _tmpNome, _tmpExibirNoFiltro, _tmpExibirNaLista));
                }
            }
        } finally {
            // The cursor is closed even when mapping a row throws.
            _cursorObject.close();
        }
    }

    /**
     * Fills each list in the map with the plataforma rows whose codigoTurma equals its key.
     * Batching and binding work the same way as in loadCategoriasByTurma().
     */
    public void loadPlataformasByTurma(androidx.collection.ArrayMap map) {
        java.util.Set keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large maps are loaded in batches of 999 keys
        if (map.size() > 999) {
            androidx.collection.ArrayMap batch = new androidx.collection.ArrayMap(999);
            int size = map.size();
            int mapIndex = 0;
            int frameIndex = 0;
            while (mapIndex < size) {
                batch.put((String) map.keyAt(mapIndex), (ArrayList) map.valueAt(mapIndex));
                mapIndex++;
                frameIndex++;
                if (frameIndex == 999) {
                    loadPlataformasByTurma(batch);
                    batch = new androidx.collection.ArrayMap(999);
                    frameIndex = 0;
                }
            }
            if (frameIndex > 0) {
                loadPlataformasByTurma(batch);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder("SELECT `urlPlataforma`,`nome`,`tipo`,`urlIcone`,`urlIconeDark`,`placeholder`,`codigoTurma` FROM `plataforma` WHERE `codigoTurma` IN (");
        int _inputSize = keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        androidx.room.RoomSQLiteQuery _statementForChildTables = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize);
        Iterator iteratorObject = keySet.iterator();
        int _argIndex = 1;
        while (true) {
            if (!iteratorObject.hasNext()) {
                break;
            }
            String _item = (String) iteratorObject.next();
            if (_item == null) {
                _statementForChildTables.bindNull(_argIndex);
            } else {
                _statementForChildTables.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursorObject = androidx.room.util.DBUtil.query((RoomModule) this.database, _statementForChildTables, false);
        try {
            // If the result has no codigoTurma column (-1), the method returns with no list
            // filled. The finally block still closes the cursor.
            int _columnIndexOf_cursor_parent = androidx.room.util.CursorUtil.getColumnIndex(_cursorObject, "codigoTurma");
            if (_columnIndexOf_cursor_parent == -1) {
                return;
            }
            while (_cursorObject.moveToNext()) {
                String _tmpKey = _cursorObject.getString(_columnIndexOf_cursor_parent);
                ArrayList arrayList = (ArrayList) map.getOrDefault(_tmpKey, null);
                if (arrayList != null) {
                    String _tmpUrlPlataforma = _cursorObject.isNull(0) ? null : _cursorObject.getString(0);
                    String _tmpNome = _cursorObject.isNull(1) ? null : _cursorObject.getString(1);
                    String _tmpTipo = _cursorObject.isNull(2) ? null : _cursorObject.getString(2);
                    String _tmpUrlIcone = _cursorObject.isNull(3) ? null : _cursorObject.getString(3);
                    String _tmpUrlIconeDark = _cursorObject.isNull(4) ? null : _cursorObject.getString(4);
                    String _tmpPlaceholderText = _cursorObject.isNull(5) ? null : _cursorObject.getString(5);
                    // The placeholder column is read as text, while the entity takes a List.
                    List _tmpPlaceholder = RoomConverters.p(_tmpPlaceholderText);
                    String _tmpCodigoTurma = _cursorObject.isNull(6) ? null : _cursorObject.getString(6);
                    arrayList.add(new PlataformaEntity(_tmpUrlPlataforma, _tmpNome, _tmpTipo, _tmpUrlIcone, _tmpUrlIconeDark, _tmpPlaceholder, _tmpCodigoTurma));
                }
            }
        } finally {
            _cursorObject.close();
        }
    }

    public void inserirTurma(TurmaEntity turma) {
        database.runInTransaction(() -> turmaInsert.insert(turma));
    }

    public void inserirPlataformas(List<PlataformaEntity> plataformas) {
        database.runInTransaction(() -> plataformaInsert.insert(plataformas));
    }

    public void inserirCategorias(List<CategoriaEntity> categorias) {
        database.runInTransaction(() -> categoriaInsert.insert(categorias));
    }

    public void inserirTurmaCategoria(TurmaCategoriaEntity turmaCategoria) {
        new TaskCallable(6, this, turmaCategoria).call();
    }

    public void deletarTurma(TurmaEntity turma) {
        database.runInTransaction(() -> turmaDelete.handle(turma));
    }

    public void deletarTurmasDoUsuario(int codigoUsuario) {
        new SetIntCallable(this, codigoUsuario).call();
    }

    public void deletarPlataformas(String codigoTurma) {
        new SetStringCallable(this, codigoTurma, 0).call();
    }

    public void deletarCategoriasDaTurma(String codigoTurma) {
        new SetStringCallable(this, codigoTurma, 1).call();
    }

    /**
     * The turmas of one user, read as EntityQueryCallable's kind: 0 TurmaEntity list, 1
     * TurmaComCategorias list, 3 first TurmaComCategorias, 4 first TurmaComPlataformas.
     */
    public EntityQueryCallable turmasDoUsuario(int codigoUsuario, int kind) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM turma WHERE codigoUsuario = ?", 1);
        query.bindLong(1, codigoUsuario);
        return new EntityQueryCallable(this, query, kind);
    }

    @SuppressWarnings("unchecked")
    public List<PlataformaEntity> listarPlataformas(String codigoTurma) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM plataforma WHERE codigoTurma = ?", 1);
        query.bindString(1, codigoTurma);
        return (List<PlataformaEntity>) new EntityQueryCallable(this, query, 2).call();
    }
}
