/*
 * Gathers the properties of a datatransport event in loosely typed fields and turns them into one
 * com.google.android.datatransport.runtime.h. The autoMetadata field must hold a Map before
 * putMetadata can add entries to it. build() reads every field at once, so all setting has to
 * happen first. build() requires five of the fields; the other five may stay null and are passed
 * to the constructor as they are.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao;

import java.util.Map;

/**
 * Holds ten untyped fields. putMetadata() and build() cast them to event-builder properties. (Its
 * turma lookups are TurmaDao.)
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
     * Throws IllegalStateException instead of creating a map when autoMetadata is unset. A
     * repeated key replaces the earlier value, as Map.put does.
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
        // Each missing property adds its name with a leading space. With database and converter
        // both null, the message reads "Missing required properties: transportName
        // encodedPayload".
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
        // An empty str means none of the five checks found a null.
        if (str.isEmpty()) {
            return new com.google.android.datatransport.runtime.h((String) this.database, (Integer) this.categoriaLoader, (com.google.android.datatransport.runtime.l) this.converter, (Long) this.plataformaLoader, (Long) this.turmaAdapter, (Map) this.autoMetadata, (Integer) this.sessionAdapter, (String) this.categoriaQuery, (byte[]) this.plataformaQuery, (byte[]) this.turmaQuery);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public TurmaLookupDao() {}
}
