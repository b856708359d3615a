package br.gov.sp.educacao.saladofuturo.databinding;

/**
 * Monta um modelo de forma a partir dos cantos, tamanhos de canto e bordas configurados.
 */

public final class ShapeBuilder {
   public Object topLeftCorner;
   public Object topRightCorner;
   public Object bottomRightCorner;
   public Object bottomLeftCorner;
   public Object topLeftSize;
   public Object topRightSize;
   public Object bottomRightSize;
   public Object bottomLeftSize;
   public Object topLeftEdge;
   public Object topRightEdge;
   public Object bottomRightEdge;
   public Object bottomLeftEdge;

   /**
    * Each corner, size and edge gets its own instance, so replacing one side's object leaves the
    * others untouched. All four sizes start at 0.0f.
    */
   public ShapeBuilder() {
      topLeftCorner = new com.google.android.material.shape.i();
      topRightCorner = new com.google.android.material.shape.i();
      bottomRightCorner = new com.google.android.material.shape.i();
      bottomLeftCorner = new com.google.android.material.shape.i();
      topLeftSize = new com.google.android.material.shape.a_2(0.0f);
      topRightSize = new com.google.android.material.shape.a_2(0.0f);
      bottomRightSize = new com.google.android.material.shape.a_2(0.0f);
      bottomLeftSize = new com.google.android.material.shape.a_2(0.0f);
      topLeftEdge = new com.google.android.material.shape.e(0);
      topRightEdge = new com.google.android.material.shape.e(0);
      bottomRightEdge = new com.google.android.material.shape.e(0);
      bottomLeftEdge = new com.google.android.material.shape.e(0);
   }

   /**
    * Null matches neither instanceof test, so it returns without effect.
    */
   public static void validateShape(com.google.android.gms.dynamite.g shape) {
      if (shape instanceof com.google.android.material.shape.i) {
         ((com.google.android.material.shape.i) shape).getClass();
         return;
      }
      if (shape instanceof com.google.android.material.shape.d) {
         ((com.google.android.material.shape.d) shape).getClass();
      }
   }

   /**
    * The built shape holds the builder's own objects, not copies. A field holding the wrong type
    * throws ClassCastException here, not when it was set. After the int constructor every field is
    * null, and the casts pass null through, so the shape gets null parts.
    */
   public com.google.android.material.shape.j build() {
      com.google.android.material.shape.j shape = new com.google.android.material.shape.j(0);
      shape.a = (com.google.android.gms.dynamite.g) this.topLeftCorner;
      shape.b_2 = (com.google.android.gms.dynamite.g) this.topRightCorner;
      shape.c_2 = (com.google.android.gms.dynamite.g) this.bottomRightCorner;
      shape.d = (com.google.android.gms.dynamite.g) this.bottomLeftCorner;
      shape.e = (com.google.android.material.shape.c) this.topLeftSize;
      shape.f = (com.google.android.material.shape.c) this.topRightSize;
      shape.g = (com.google.android.material.shape.c) this.bottomRightSize;
      shape.h = (com.google.android.material.shape.c) this.bottomLeftSize;
      shape.i = (com.google.android.material.shape.e) this.topLeftEdge;
      shape.j = (com.google.android.material.shape.e) this.topRightEdge;
      shape.k = (com.google.android.material.shape.e) this.bottomRightEdge;
      shape.l = (com.google.android.material.shape.e) this.bottomLeftEdge;
      return shape;
   }

   // Leaves every corner, size and edge unset.
   public ShapeBuilder(int unused) {}
}
