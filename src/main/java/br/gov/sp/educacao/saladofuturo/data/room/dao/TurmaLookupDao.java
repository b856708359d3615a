package br.gov.sp.educacao.saladofuturo.data.room.dao;

import android.database.Cursor;

import br.gov.sp.educacao.saladofuturo.data.room.entity.CategoriaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds ten untyped fields with two uses. The RoomModule constructor fills them with query and
 * write helpers for turma lookups. putMetadata() and build() cast the same fields to event-builder
 * properties. Each method works only on an instance whose fields hold the types it casts to.
 */
public final class TurmaLookupDao {
    public Object converter;
    public Object database;
    public Object categoriaLoader;
    public Object plataformaLoader;
    public Object turmaAdapter;
    public Object autoMetadata;
    public Object sessionAdapter;
    public Object categoriaQuery;
    public Object plataformaQuery;
    public Object turmaQuery;

    /**
     * Every helper is built on the same RoomModule, which the lookup methods read back from
     * database to run their queries.
     */
    public TurmaLookupDao(RoomModule floatRef) {
        this.converter = new com.google.firebase.heartbeatinfo.e(11);
        this.database = floatRef;
        this.categoriaLoader = new EntityInsertAdapter(this, floatRef, 0);
        this.plataformaLoader = new EntityInsertAdapter(this, floatRef, 1);
        this.turmaAdapter = new EntityInsertStatement(floatRef, 4, false);
        this.autoMetadata = new EntityInsertStatement(floatRef, 5, false);
        this.sessionAdapter = new EntityAdapter(floatRef, 1);
        new EntityAdapter(floatRef, 2);
        this.categoriaQuery = new DeleteStatement(floatRef, 6);
        this.plataformaQuery = new DeleteStatement(floatRef, 7);
        this.turmaQuery = new DeleteStatement(floatRef, 8);
    }

    /**
     * Fills the lists held as map values with the categories linked to each turma code through
     * turma_categoria. The map is changed in place: rows are appended and lists are never cleared.
     * An empty map returns without touching the database.
     */
    public void loadCategoriasByTurma(androidx.collection.f map) {
        androidx.collection.c keySet = (androidx.collection.c) map.keySet();
        androidx.collection.k _iSet = keySet.d;
        if (_iSet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large maps are loaded in batches of 999 keys
        if (map.i > 999) {
            androidx.collection.f batch = new androidx.collection.f(999);
            int size = map.i;
            int mapIndex = 0;
            int frameIndex = 0;
            // Example: 2,500 keys are copied in order into batches of 999, 999 and 502. Each batch
            // re-enters this method below the limit, so it takes the query path.
            while (mapIndex < size) {
                batch.put((String) map.h(mapIndex), (ArrayList) map.j(mapIndex));
                mapIndex++;
                frameIndex++;
                if (frameIndex == 999) {
                    loadCategoriasByTurma(batch);
                    batch = new androidx.collection.f(999);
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
        StringBuilder _stringBuilder = androidx.constraintlayout.core.g.b("SELECT `categoria`.`id` AS `id`,`categoria`.`idPai` AS `idPai`,`categoria`.`idExterno` AS `idExterno`,`categoria`.`nome` AS `nome`,`categoria`.`exibirNoFiltro` AS `exibirNoFiltro`,`categoria`.`exibirNaLista` AS `exibirNaLista`,_junction.`codigo` FROM `turma_categoria` AS _junction INNER JOIN `categoria` ON (_junction.`id` = `categoria`.`id`) WHERE _junction.`codigo` IN (");
        int _inputSize = _iSet.i;
        com.google.android.gms.dynamite.g.c(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // _inputSize sizes both the SQL text and the statement. The loop below binds exactly one
        // argument per key, starting at index 1, so the two counts must stay equal.
        androidx.room.s _statementForChildTables = androidx.room.s.g(_inputSize, _sql);
        Iterator iteratorObject = keySet.iterator();
        int _argIndex = 1;
        while (true) {
            androidx.collection.b keyIterator = (androidx.collection.b) iteratorObject;
            if (!keyIterator.hasNext()) {
                break;
            }
            String _item = (String) keyIterator.next();
            // A null key takes a separate call from a string key.
            if (_item == null) {
                _statementForChildTables.x(_argIndex);
            } else {
                _statementForChildTables.m(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursorObject = com.google.android.gms.common.wrappers.a_2.S((RoomModule) this.database, _statementForChildTables, false);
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
    public void loadPlataformasByTurma(androidx.collection.f map) {
        androidx.collection.c keySet = (androidx.collection.c) map.keySet();
        androidx.collection.k _iSet = keySet.d;
        if (_iSet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large maps are loaded in batches of 999 keys
        if (map.i > 999) {
            androidx.collection.f batch = new androidx.collection.f(999);
            int size = map.i;
            int mapIndex = 0;
            int frameIndex = 0;
            while (mapIndex < size) {
                batch.put((String) map.h(mapIndex), (ArrayList) map.j(mapIndex));
                mapIndex++;
                frameIndex++;
                if (frameIndex == 999) {
                    loadPlataformasByTurma(batch);
                    batch = new androidx.collection.f(999);
                    frameIndex = 0;
                }
            }
            if (frameIndex > 0) {
                loadPlataformasByTurma(batch);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = androidx.constraintlayout.core.g.b("SELECT `urlPlataforma`,`nome`,`tipo`,`urlIcone`,`urlIconeDark`,`placeholder`,`codigoTurma` FROM `plataforma` WHERE `codigoTurma` IN (");
        int _inputSize = _iSet.i;
        com.google.android.gms.dynamite.g.c(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        androidx.room.s _statementForChildTables = androidx.room.s.g(_inputSize, _sql);
        Iterator iteratorObject = keySet.iterator();
        int _argIndex = 1;
        while (true) {
            androidx.collection.b keyIterator = (androidx.collection.b) iteratorObject;
            if (!keyIterator.hasNext()) {
                break;
            }
            String _item = (String) keyIterator.next();
            if (_item == null) {
                _statementForChildTables.x(_argIndex);
            } else {
                _statementForChildTables.m(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursorObject = com.google.android.gms.common.wrappers.a_2.S((RoomModule) this.database, _statementForChildTables, false);
        try {
            // If the result has no codigoTurma column (-1), the method returns with no list
            // filled. The finally block still closes the cursor.
            int _columnIndexOf_cursor_parent = android.support.v4.media.session.a_2.o(_cursorObject, "codigoTurma");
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
                    ((com.google.firebase.heartbeatinfo.e) this.converter).getClass();
                    // The placeholder column is read as text, while the entity takes a List.
                    List _tmpPlaceholder = com.google.firebase.heartbeatinfo.e.p(_tmpPlaceholderText);
                    String _tmpCodigoTurma = _cursorObject.isNull(6) ? null : _cursorObject.getString(6);
                    arrayList.add(new PlataformaEntity(_tmpUrlPlataforma, _tmpNome, _tmpTipo, _tmpUrlIcone, _tmpUrlIconeDark, _tmpPlaceholder, _tmpCodigoTurma));
                }
            }
        } finally {
            _cursorObject.close();
        }
    }

    /**
     * Adds to the map already held in autoMetadata and never creates one, so that map must be set
     * before the first call.
     */
    public void putMetadata(String key, String value) {
        Map metadata = (Map) this.autoMetadata;
        if (metadata != null) {
            metadata.put(key, value);
        } else {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
    }

    // Builds the event from the fields; fails listing every missing required property
    public com.google.android.datatransport.runtime.h build() {
        String str;
        // Each missing name carries a leading space. With only transportName and encodedPayload
        // unset, the error reads "Missing required properties: transportName encodedPayload".
        if (((String) this.database) == null) {
            str = " transportName";
        } else {
            str = "";
        }
        if (((com.google.android.datatransport.runtime.l) this.converter) == null) {
            str = str.concat(" encodedPayload");
        }
        if (((Long) this.plataformaLoader) == null) {
            str = androidx.privacysandbox.ads.adservices.java.internal.a_2.j(str, " eventMillis");
        }
        if (((Long) this.turmaAdapter) == null) {
            str = androidx.privacysandbox.ads.adservices.java.internal.a_2.j(str, " uptimeMillis");
        }
        if (((Map) this.autoMetadata) == null) {
            str = androidx.privacysandbox.ads.adservices.java.internal.a_2.j(str, " autoMetadata");
        }
        if (str.isEmpty()) {
            // Only the five checked fields are required. The other five are passed on as they are,
            // null included.
            return new com.google.android.datatransport.runtime.h((String) this.database, (Integer) this.categoriaLoader, (com.google.android.datatransport.runtime.l) this.converter, (Long) this.plataformaLoader, (Long) this.turmaAdapter, (Map) this.autoMetadata, (Integer) this.sessionAdapter, (String) this.categoriaQuery, (byte[]) this.plataformaQuery, (byte[]) this.turmaQuery);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Leaves every field null, so build() on such an instance throws. putMetadata() also throws
     * until autoMetadata is set.
     */
    public TurmaLookupDao() {}
}
