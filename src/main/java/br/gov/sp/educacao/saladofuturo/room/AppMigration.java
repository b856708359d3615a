/*
 * Defines a Room schema migration whose version range and SQL are both chosen by one integer
 * variant. The constructor maps the variant to a start and end version. migrate then branches on
 * the same variant, either rebuilding the usuario table with two renamed columns or renaming a
 * table.
 */
package br.gov.sp.educacao.saladofuturo.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppMigration extends Migration {
    public final int variant;

    public AppMigration(int i) {
        // Variant 1 migrates version 2 to 3. Any other value, including 0, migrates 15 to 16. For
        // example, new AppMigration(0) covers 15 to 16 and runs the usuario rebuild in migrate.
        super(i == 1 ? 2 : 15, i == 1 ? 3 : 16);
        this.variant = i;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (variant) {
            case 0:
                // The usuario table is rebuilt by copying it. The steps are create the new shape,
                // copy the rows, drop the old table, then rename the new one. The copy must run
                // before the drop, or the rows are lost.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_usuario` (`codigo` INTEGER NOT NULL, `nome` TEXT NOT NULL, `apelido` TEXT NOT NULL, `idSessao` TEXT NOT NULL, `chaveSessao` TEXT NOT NULL, `tokenSessao` TEXT NOT NULL, `whiteListDominios` TEXT, `ra` TEXT DEFAULT null, `digito` TEXT DEFAULT null, `uf` TEXT DEFAULT null, `senha` TEXT DEFAULT null, `foto` TEXT DEFAULT null, `ultimaAtualizacaoFoto` INTEGER NOT NULL DEFAULT 0, `email` TEXT DEFAULT null, `tipo` TEXT DEFAULT null, `loginSed` TEXT DEFAULT null, `codigoSed` INTEGER DEFAULT null, `tokenSessaoSed` TEXT DEFAULT null, PRIMARY KEY(`codigo`))");
                // The old columns loginResponsavel and codigoResponsavel land in loginSed and
                // codigoSed. Every other column keeps its name and position.
                database.execSQL("INSERT INTO `_new_usuario` (`codigo`,`nome`,`apelido`,`idSessao`,`chaveSessao`,`tokenSessao`,`whiteListDominios`,`ra`,`digito`,`uf`,`senha`,`foto`,`ultimaAtualizacaoFoto`,`email`,`tipo`,`loginSed`,`codigoSed`,`tokenSessaoSed`) SELECT `codigo`,`nome`,`apelido`,`idSessao`,`chaveSessao`,`tokenSessao`,`whiteListDominios`,`ra`,`digito`,`uf`,`senha`,`foto`,`ultimaAtualizacaoFoto`,`email`,`tipo`,`loginResponsavel`,`codigoResponsavel`,`tokenSessaoSed` FROM `usuario`");
                database.execSQL("DROP TABLE `usuario`");
                database.execSQL("ALTER TABLE `_new_usuario` RENAME TO `usuario`");
                break;
            default:
                // Every variant other than 0 runs this one rename.
                database.execSQL("ALTER TABLE `TurmaCategoriaEntity` RENAME TO `turma_categoria`");
                break;
        }
    }
}
