/*
 * Gives indexed access to a surface chart element's axis-id and series lists as a Function of an
 * Integer index. The opcode fixed at construction chooses between reading an entry and inserting a
 * new one for each list.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class SurfaceChartAccessor implements Function {
   
   public final CTSurfaceChartImpl chart;
   public final int opcode;
   
   public SurfaceChartAccessor(CTSurfaceChartImpl chart, int opcode) {
      this.opcode = opcode;
      this.chart = chart;
   }
   
   @Override
   public final Object apply(Object elem) {
      int index = (Integer)elem;
      switch (this.opcode) {
         case 0:
            return this.chart.getAxIdArray(index);
         case 1:
            return this.chart.insertNewAxId(index);
         case 2:
            return this.chart.getSerArray(index);
         // Opcode 3, and every value other than 0, 1 or 2, inserts a new series at the index.
         default:
            return this.chart.insertNewSer(index);
      }
   }
}
