package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

public final class UpdateCallable implements Callable {
    public final DialogImageBinding dao;
    public final long firstLong;
    public final String firstString;
    public final String secondString;
    public final long secondLong;
    public final long thirdLong;

    public UpdateCallable(DialogImageBinding dao, long firstLong, String firstString, String secondString, long secondLong, long thirdLong) {
        this.dao = dao;
        this.firstLong = firstLong;
        this.firstString = firstString;
        this.secondString = secondString;
        this.secondLong = secondLong;
        this.thirdLong = thirdLong;
    }

    @Override
    public final Object call() {
        DialogImageBinding dao = this.dao;
        androidx.room.u statement = (DaoStatement) dao.updateStatement;
        androidx.sqlite.db.framework.j acquire = statement.a();
        // Slots follow field order: firstLong 1, firstString 2, secondString 3, secondLong 4,
        // thirdLong 5. G takes the value before the slot, and null strings go through x so no slot
        // is left unset.
        acquire.G(this.firstLong, 1);
        String str = this.firstString;
        if (str == null) {
            acquire.x(2);
        } else {
            acquire.m(2, str);
        }
        String str2 = this.secondString;
        if (str2 == null) {
            acquire.x(3);
        } else {
            acquire.m(3, str2);
        }
        acquire.G(this.secondLong, 4);
        acquire.G(this.thirdLong, 5);
        RoomModule db = (RoomModule) dao.leftBind;
        // The call after execution is reached only if execution returns normally. Both calls in
        // finally run on every path.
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
