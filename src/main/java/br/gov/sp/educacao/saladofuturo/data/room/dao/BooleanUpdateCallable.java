package br.gov.sp.educacao.saladofuturo.data.room.dao;

import br.gov.sp.educacao.saladofuturo.room.RoomModule;

import java.util.concurrent.Callable;

/**
 * Binds six slots, then runs the statement from the booleanStatement holder against leftBind.
 */
public final class BooleanUpdateCallable implements Callable {
    public final DialogImageBinding dao;
    public final Boolean flag;
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final long firstLong;
    public final long secondLong;

    public BooleanUpdateCallable(DialogImageBinding dao, Boolean flag, String firstString, String secondString, String thirdString, long firstLong, long secondLong) {
        this.dao = dao;
        this.flag = flag;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override
    public final Object call() {
        DialogImageBinding dao = this.dao;
        androidx.room.u statement = (DaoStatement) dao.booleanStatement;
        androidx.sqlite.db.framework.j acquire = statement.a();
        Boolean bool = this.flag;
        Integer valueOf;
        // A null flag binds slot 1 through x. Otherwise true is stored as 1 and false as 0.
        if (bool == null) {
            valueOf = null;
        } else {
            valueOf = bool.booleanValue() ? 1 : 0;
        }
        if (valueOf == null) {
            acquire.x(1);
        } else {
            acquire.G(valueOf.intValue(), 1);
        }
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
        // Slots 2 to 4 take the three strings, with null ones going through x. Slots 5 and 6 take
        // firstLong and secondLong, with the value given first to G.
        String str3 = this.thirdString;
        if (str3 == null) {
            acquire.x(4);
        } else {
            acquire.m(4, str3);
        }
        acquire.G(this.firstLong, 5);
        acquire.G(this.secondLong, 6);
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
