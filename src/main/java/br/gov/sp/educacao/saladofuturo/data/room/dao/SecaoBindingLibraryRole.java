package br.gov.sp.educacao.saladofuturo.data.room.dao;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * SecaoBinding's other constructor, a copy of Crashlytics' user-metadata internals (with
 * androidx.room.l's kind 8), moved out of SecaoBinding.java so the section binding builds. Not built.
 */
final class SecaoBindingLibraryRole {
   public final Object rootView;
   public final Object rootLayout;
   public final Object webviewCorpoSecao;
   public final Object videoThumbnailSecaoView;
   public final Object pdfContainer;
   public Object ivtarefaImgSecao;
   public final Object txtSecao;

   public SecaoBindingLibraryRole(String id, com.google.firebase.crashlytics.internal.persistence.c persistence,
      com.google.firebase.crashlytics.internal.concurrency.d worker) {
      // The two instances differ only in the boolean flag.
      pdfContainer = new androidx.room.l(this, false);
      txtSecao = new androidx.room.l(this, true);
      videoThumbnailSecaoView = new androidx.appcompat.app.h(7);
      // It starts with a null reference and the mark unset.
      webviewCorpoSecao = new AtomicMarkableReference<>(null, false);
      this.ivtarefaImgSecao = id;
      rootView = new com.google.firebase.crashlytics.internal.metadata.h(persistence);
      rootLayout = worker;
   }
}
