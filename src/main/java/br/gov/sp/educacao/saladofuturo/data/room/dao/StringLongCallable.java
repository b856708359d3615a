package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

public final class StringLongCallable implements Callable {
    public final DialogImageBinding dao;
    public final String first;
    public final String second;
    public final long number;

    public StringLongCallable(DialogImageBinding dao, String first, String second, long number) {
        this.dao = dao;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public final Object call() {
        DialogImageBinding dao = this.dao;
        androidx.room.u statement = (DaoStatement) dao.layoutControlPinPass1;
        androidx.sqlite.db.framework.j acquire = statement.a();
        String str = this.first;
        // A null string goes through x instead of m, so slots 1 and 2 are set on every path.
        if (str == null) {
            acquire.x(1);
        } else {
            acquire.m(1, str);
        }
        String str2 = this.second;
        if (str2 == null) {
            acquire.x(2);
        } else {
            acquire.m(2, str2);
        }
        // G takes the value first and the slot second, the reverse of m. Here slot 3 gets number.
        acquire.G(this.number, 3);
        RoomModule db = (RoomModule) dao.leftBind;
        db.b();
        try {
            acquire.c();
            db.n();
        } finally {
            db.i();
            statement.d(acquire);
        }
        return kotlin.k.a;
    }
}
