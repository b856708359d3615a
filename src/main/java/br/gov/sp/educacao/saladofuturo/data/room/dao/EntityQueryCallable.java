/*
 * Runs one prepared Room query against the database held by a TurmaDao and maps the cursor rows
 * into entity objects, with kind choosing the mapping. Kind 0 returns a list of TurmaEntity and
 * kind 2 a list of PlataformaEntity. Kind 1 returns a list of TurmaComCategorias, kind 3 a single
 * TurmaComCategorias or null, and any other kind a single TurmaComPlataformas or null. The
 * relation kinds read the cursor twice: a first pass collects each turma codigo as a key in an
 * ArrayMap, a DAO helper fills the list under each key, and a second pass builds the results.
 * Because this is a Callable, the caller decides when and on which thread call() runs.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComPlataformas;
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity;
import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class EntityQueryCallable implements Callable<Object> {
    /**
     * Supplies the database that query() runs against and the loadCategoriasByTurma and
     * loadPlataformasByTurma helpers that fill the relation lists.
     */
    public final TurmaDao dao;
    /**
     * Holds the SQL with its bound arguments. It is released after reading for kinds 0 to 2, and
     * from finalize() for kinds 3 and 4.
     */
    public final androidx.room.RoomSQLiteQuery query;
    /**
     * Chooses both the row mapping in call() and whether finalize() releases the query.
     */
    public final int kind;

    public EntityQueryCallable(TurmaDao dao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Every branch closes the cursor in finally, so it is closed even when mapping a row throws.
     * Kinds 0, 1 and 2 also call query.release() there. Kind 3 and the default branch do not.
     */
    @Override
    public final Object call() {
        Cursor cursor;
        switch (kind) {
            case 0: {
                // The third argument is false for the plain list kinds 0 and 2 and true for the
                // relation kinds, whose cursors are read twice.
                cursor = query((RoomModule) this.dao.database, this.query, false);
                try {
                    // Column indexes are looked up once, before the loop, so every row reuses
                    // them. A missing column throws here before any row is read.
                    int codigoIndex = getColumnIndexOrThrow(cursor, "codigo");
                    int nomeIndex = getColumnIndexOrThrow(cursor, "nome");
                    int categoriaIndex = getColumnIndexOrThrow(cursor, "categoria");
                    int gruposIndex = getColumnIndexOrThrow(cursor, "grupos");
                    int codigoUsuarioIndex = getColumnIndexOrThrow(cursor, "codigoUsuario");
                    int metaDadosIndex = getColumnIndexOrThrow(cursor, "metaDados");
                    // The list is sized from getCount(). A query with no rows returns an empty
                    // list, not null.
                    ArrayList<TurmaEntity> turmas = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // metaDados starts as null and keeps that value when the column is NULL.
                        String metaDados = null;
                        String codigo = cursor.isNull(codigoIndex) ? null : cursor.getString(codigoIndex);
                        String nome = cursor.isNull(nomeIndex) ? null : cursor.getString(nomeIndex);
                        Long categoria = cursor.isNull(categoriaIndex) ? null : Long.valueOf(cursor.getLong(categoriaIndex));
                        String gruposTexto = cursor.isNull(gruposIndex) ? null : cursor.getString(gruposIndex);
                        // The grupos text, which may be null, is passed to RoomConverters.q to
                        // obtain the Set that TurmaEntity takes.
                        Set grupos = RoomConverters.q(gruposTexto);
                        // codigoUsuario is read with getInt and has no isNull check, unlike the
                        // other columns.
                        int codigoUsuario = cursor.getInt(codigoUsuarioIndex);
                        if (!cursor.isNull(metaDadosIndex)) {
                            metaDados = cursor.getString(metaDadosIndex);
                        }
                        turmas.add(new TurmaEntity(codigo, nome, categoria, grupos, codigoUsuario, metaDados));
                    }
                    return turmas;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            case 1: {
                cursor = query((RoomModule) this.dao.database, this.query, true);
                try {
                    int codigoIndex = getColumnIndexOrThrow(cursor, "codigo");
                    int nomeIndex = getColumnIndexOrThrow(cursor, "nome");
                    int categoriaIndex = getColumnIndexOrThrow(cursor, "categoria");
                    int gruposIndex = getColumnIndexOrThrow(cursor, "grupos");
                    int codigoUsuarioIndex = getColumnIndexOrThrow(cursor, "codigoUsuario");
                    int metaDadosIndex = getColumnIndexOrThrow(cursor, "metaDados");
                    // Maps each turma codigo to the list that the DAO helper will fill with
                    // related rows.
                    androidx.collection.ArrayMap relacionados = new androidx.collection.ArrayMap();
                    while (cursor.moveToNext()) {
                        // The key is read without an isNull check, so every row whose codigo is
                        // the same shares one key.
                        String chave = cursor.getString(codigoIndex);
                        // A list is created only for the first row with a given codigo. For rows
                        // with codigos A, A and B, the map ends up with two keys, A and B.
                        if (((ArrayList) relacionados.getOrDefault(chave, null)) == null) {
                            relacionados.put(chave, new ArrayList());
                        }
                    }
                    // Rewinds to before the first row. Without this, the second moveToNext loop
                    // would find the cursor already at the end and build no results.
                    cursor.moveToPosition(-1);
                    // This must run after every key has been collected and before the results are
                    // built, because the second loop reads the filled lists from the map.
                    this.dao.loadCategoriasByTurma(relacionados);
                    ArrayList<TurmaComCategorias> resultado = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String codigo = cursor.isNull(codigoIndex) ? null : cursor.getString(codigoIndex);
                        String nome = cursor.isNull(nomeIndex) ? null : cursor.getString(nomeIndex);
                        Long categoria = cursor.isNull(categoriaIndex) ? null : Long.valueOf(cursor.getLong(categoriaIndex));
                        String gruposTexto = cursor.isNull(gruposIndex) ? null : cursor.getString(gruposIndex);
                        Set grupos = RoomConverters.q(gruposTexto);
                        int codigoUsuario = cursor.getInt(codigoUsuarioIndex);
                        String metaDados = cursor.isNull(metaDadosIndex) ? null : cursor.getString(metaDadosIndex);
                        TurmaEntity turmaEntity = new TurmaEntity(codigo, nome, categoria, grupos, codigoUsuario, metaDados);
                        // Uses the same getString lookup as the first pass to find the filled
                        // list. In the A, A, B example, both A rows receive the same list
                        // instance.
                        ArrayList itens = (ArrayList) relacionados.getOrDefault(cursor.getString(codigoIndex), null);
                        // This falls back to a new empty list when no entry is found, so a result
                        // never holds a null list.
                        if (itens == null) {
                            itens = new ArrayList();
                        }
                        resultado.add(new TurmaComCategorias(turmaEntity, itens));
                    }
                    return resultado;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            case 2: {
                // Plain mapping into PlataformaEntity, with no relation pass. The cursor is read
                // once.
                cursor = query((RoomModule) this.dao.database, this.query, false);
                try {
                    int urlPlataformaIndex = getColumnIndexOrThrow(cursor, "urlPlataforma");
                    int nomeIndex = getColumnIndexOrThrow(cursor, "nome");
                    int tipoIndex = getColumnIndexOrThrow(cursor, "tipo");
                    int urlIconeIndex = getColumnIndexOrThrow(cursor, "urlIcone");
                    int urlIconeDarkIndex = getColumnIndexOrThrow(cursor, "urlIconeDark");
                    int placeholderIndex = getColumnIndexOrThrow(cursor, "placeholder");
                    int codigoTurmaIndex = getColumnIndexOrThrow(cursor, "codigoTurma");
                    ArrayList<PlataformaEntity> plataformas = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // codigoTurma stays null when its column is NULL.
                        String codigoTurma = null;
                        String urlPlataforma = cursor.isNull(urlPlataformaIndex) ? null : cursor.getString(urlPlataformaIndex);
                        String nome = cursor.isNull(nomeIndex) ? null : cursor.getString(nomeIndex);
                        String tipo = cursor.isNull(tipoIndex) ? null : cursor.getString(tipoIndex);
                        String urlIcone = cursor.isNull(urlIconeIndex) ? null : cursor.getString(urlIconeIndex);
                        String urlIconeDark = cursor.isNull(urlIconeDarkIndex) ? null : cursor.getString(urlIconeDarkIndex);
                        String placeholderTexto = cursor.isNull(placeholderIndex) ? null : cursor.getString(placeholderIndex);
                        // The placeholder text, which may be null, is passed to RoomConverters.p
                        // to obtain the List that PlataformaEntity takes.
                        List placeholder = RoomConverters.p(placeholderTexto);
                        if (!cursor.isNull(codigoTurmaIndex)) {
                            codigoTurma = cursor.getString(codigoTurmaIndex);
                        }
                        plataformas.add(new PlataformaEntity(urlPlataforma, nome, tipo, urlIcone, urlIconeDark, placeholder,
                                codigoTurma));
                    }
                    return plataformas;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            case 3: {
                // Same two-pass setup as kind 1, but only one TurmaComCategorias is returned.
                cursor = query((RoomModule) this.dao.database, this.query, true);
                try {
                    int codigoIndex = getColumnIndexOrThrow(cursor, "codigo");
                    int nomeIndex = getColumnIndexOrThrow(cursor, "nome");
                    int categoriaIndex = getColumnIndexOrThrow(cursor, "categoria");
                    int gruposIndex = getColumnIndexOrThrow(cursor, "grupos");
                    int codigoUsuarioIndex = getColumnIndexOrThrow(cursor, "codigoUsuario");
                    int metaDadosIndex = getColumnIndexOrThrow(cursor, "metaDados");
                    androidx.collection.ArrayMap relacionados = new androidx.collection.ArrayMap();
                    // Keys are collected from every row even though only the first row becomes a
                    // result, so categorias are loaded for all the codigos the query returns.
                    while (cursor.moveToNext()) {
                        String chave = cursor.getString(codigoIndex);
                        if (((ArrayList) relacionados.getOrDefault(chave, null)) == null) {
                            relacionados.put(chave, new ArrayList());
                        }
                    }
                    cursor.moveToPosition(-1);
                    // After moveToPosition(-1), moveToFirst below places the cursor directly on
                    // row 0.
                    this.dao.loadCategoriasByTurma(relacionados);
                    // Stays null when the query returns no rows, and that null is returned.
                    TurmaComCategorias resultado = null;
                    // Only row 0 is mapped. For three rows, three keys are filled but just the
                    // first turma is returned.
                    if (cursor.moveToFirst()) {
                        String codigo = cursor.isNull(codigoIndex) ? null : cursor.getString(codigoIndex);
                        String nome = cursor.isNull(nomeIndex) ? null : cursor.getString(nomeIndex);
                        Long categoria = cursor.isNull(categoriaIndex) ? null : Long.valueOf(cursor.getLong(categoriaIndex));
                        String gruposTexto = cursor.isNull(gruposIndex) ? null : cursor.getString(gruposIndex);
                        Set grupos = RoomConverters.q(gruposTexto);
                        int codigoUsuario = cursor.getInt(codigoUsuarioIndex);
                        String metaDados = cursor.isNull(metaDadosIndex) ? null : cursor.getString(metaDadosIndex);
                        TurmaEntity turmaEntity = new TurmaEntity(codigo, nome, categoria, grupos, codigoUsuario, metaDados);
                        ArrayList itens = (ArrayList) relacionados.getOrDefault(cursor.getString(codigoIndex), null);
                        if (itens == null) {
                            itens = new ArrayList();
                        }
                        resultado = new TurmaComCategorias(turmaEntity, itens);
                    }
                    return resultado;
                } finally {
                    // No query.release() call here, unlike kinds 0 to 2. finalize makes that call for
                    // kinds 3 and 4.
                    cursor.close();
                }
            }
            // Every kind not matched above, including 4, lands here and returns one
            // TurmaComPlataformas built from the first row.
            default: {
                cursor = query((RoomModule) this.dao.database, this.query, true);
                try {
                    int codigoIndex = getColumnIndexOrThrow(cursor, "codigo");
                    int nomeIndex = getColumnIndexOrThrow(cursor, "nome");
                    int categoriaIndex = getColumnIndexOrThrow(cursor, "categoria");
                    int gruposIndex = getColumnIndexOrThrow(cursor, "grupos");
                    int codigoUsuarioIndex = getColumnIndexOrThrow(cursor, "codigoUsuario");
                    int metaDadosIndex = getColumnIndexOrThrow(cursor, "metaDados");
                    androidx.collection.ArrayMap relacionados = new androidx.collection.ArrayMap();
                    while (cursor.moveToNext()) {
                        String chave = cursor.getString(codigoIndex);
                        if (((ArrayList) relacionados.getOrDefault(chave, null)) == null) {
                            relacionados.put(chave, new ArrayList());
                        }
                    }
                    cursor.moveToPosition(-1);
                    // This fills each key's list with plataforma rows instead of categorias, and
                    // must run before moveToFirst reads the lists.
                    this.dao.loadPlataformasByTurma(relacionados);
                    // Stays null when the cursor is empty, and that null is returned.
                    TurmaComPlataformas resultado = null;
                    if (cursor.moveToFirst()) {
                        String codigo = cursor.isNull(codigoIndex) ? null : cursor.getString(codigoIndex);
                        String nome = cursor.isNull(nomeIndex) ? null : cursor.getString(nomeIndex);
                        Long categoria = cursor.isNull(categoriaIndex) ? null : Long.valueOf(cursor.getLong(categoriaIndex));
                        String gruposTexto = cursor.isNull(gruposIndex) ? null : cursor.getString(gruposIndex);
                        Set grupos = RoomConverters.q(gruposTexto);
                        int codigoUsuario = cursor.getInt(codigoUsuarioIndex);
                        String metaDados = cursor.isNull(metaDadosIndex) ? null : cursor.getString(metaDadosIndex);
                        TurmaEntity turmaEntity = new TurmaEntity(codigo, nome, categoria, grupos, codigoUsuario, metaDados);
                        // Looks up the plataforma list by the first row's codigo. If no entry
                        // exists, an empty list is used instead.
                        ArrayList itens = (ArrayList) relacionados.getOrDefault(cursor.getString(codigoIndex), null);
                        if (itens == null) {
                            itens = new ArrayList();
                        }
                        resultado = new TurmaComPlataformas(turmaEntity, itens);
                    }
                    return resultado;
                } finally {
                    // Only the cursor is closed here. The query is left for finalize() to release.
                    cursor.close();
                }
            }
        }
    }

    // Single-result queries release their statement here instead of after reading.
    @Override
    public void finalize() throws Throwable {
        // finalize runs only when the garbage collector reclaims this object, which can be long
        // after call() returns or not at all. Any kind other than 0 to 3 takes the default branch
        // in call(), but only kind 4 reaches release() here. Kinds 3 and 4 skip super.finalize().
        switch (this.kind) {
            case 3:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
