/*
 * Collects twelve Material shape parts (four corner treatments, four corner sizes and four edge
 * treatments) and turns them into a ShapeAppearanceModel through its Builder. The no-argument
 * constructor starts with rounded corners of size zero and plain edge treatments, which draws
 * square corners until a size is set. The int constructor leaves every field null. Because the
 * fields are public Objects, a wrong type is only caught by the casts in build.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

/**
 * Monta um modelo de forma a partir dos cantos, tamanhos de canto e bordas configurados.
 */

public final class ShapeBuilder {
   /**
    * The corner fields must hold CornerTreatment instances when build runs, or its cast throws
    * ClassCastException.
    */
   public Object topLeftCorner;
   public Object topRightCorner;
   public Object bottomRightCorner;
   public Object bottomLeftCorner;
   /**
    * The size fields must hold CornerSize instances.
    */
   public Object topLeftSize;
   public Object topRightSize;
   public Object bottomRightSize;
   public Object bottomLeftSize;
   /**
    * The edge fields must hold EdgeTreatment instances. Although they are named after corners,
    * build maps them to the top, right, bottom and left sides in that order.
    */
   public Object topLeftEdge;
   public Object topRightEdge;
   public Object bottomRightEdge;
   public Object bottomLeftEdge;

   public ShapeBuilder() {
      topLeftCorner = new com.google.android.material.shape.RoundedCornerTreatment();
      topRightCorner = new com.google.android.material.shape.RoundedCornerTreatment();
      bottomRightCorner = new com.google.android.material.shape.RoundedCornerTreatment();
      bottomLeftCorner = new com.google.android.material.shape.RoundedCornerTreatment();
      // With a size of zero, a rounded corner has no radius, so the defaults produce a rectangle.
      topLeftSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0f);
      topRightSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0f);
      bottomRightSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0f);
      bottomLeftSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0f);
      topLeftEdge = new com.google.android.material.shape.EdgeTreatment();
      topRightEdge = new com.google.android.material.shape.EdgeTreatment();
      bottomRightEdge = new com.google.android.material.shape.EdgeTreatment();
      bottomLeftEdge = new com.google.android.material.shape.EdgeTreatment();
   }

   /**
    * A null argument matches neither instanceof test, so the method returns without throwing. For
    * rounded or cut treatments it only calls getClass, which changes no state.
    */
   public static void validateShape(com.google.android.material.shape.CornerTreatment shape) {
      if (shape instanceof com.google.android.material.shape.RoundedCornerTreatment) {
         ((com.google.android.material.shape.RoundedCornerTreatment) shape).getClass();
         return;
      }
      if (shape instanceof com.google.android.material.shape.CutCornerTreatment) {
         ((com.google.android.material.shape.CutCornerTreatment) shape).getClass();
      }
   }

   /**
    * The fields are read each time this runs, so changing them afterwards affects only later
    * builds. Example: topLeftEdge becomes the top edge and bottomLeftEdge becomes the left edge.
    */
   public com.google.android.material.shape.ShapeAppearanceModel build() {
      // The model's parts are package-private in material, so they are set through its Builder.
      com.google.android.material.shape.ShapeAppearanceModel shape = new com.google.android.material.shape.ShapeAppearanceModel.Builder()
      .setTopLeftCorner((com.google.android.material.shape.CornerTreatment) this.topLeftCorner)
      .setTopRightCorner((com.google.android.material.shape.CornerTreatment) this.topRightCorner)
      .setBottomRightCorner((com.google.android.material.shape.CornerTreatment) this.bottomRightCorner)
      .setBottomLeftCorner((com.google.android.material.shape.CornerTreatment) this.bottomLeftCorner)
      .setTopLeftCornerSize((com.google.android.material.shape.CornerSize) this.topLeftSize)
      .setTopRightCornerSize((com.google.android.material.shape.CornerSize) this.topRightSize)
      .setBottomRightCornerSize((com.google.android.material.shape.CornerSize) this.bottomRightSize)
      .setBottomLeftCornerSize((com.google.android.material.shape.CornerSize) this.bottomLeftSize)
      .setTopEdge((com.google.android.material.shape.EdgeTreatment) this.topLeftEdge)
      .setRightEdge((com.google.android.material.shape.EdgeTreatment) this.topRightEdge)
      .setBottomEdge((com.google.android.material.shape.EdgeTreatment) this.bottomRightEdge)
      .setLeftEdge((com.google.android.material.shape.EdgeTreatment) this.bottomLeftEdge)
      .build();
      // Each call returns a new model from a new Builder.
      return shape;
   }

   // Leaves every corner, size and edge unset.
   public ShapeBuilder(int unused) {}
}
