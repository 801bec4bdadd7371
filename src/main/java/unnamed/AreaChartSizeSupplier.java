/*
 * Wraps a CTAreaChartImpl as a Supplier of one array count, picked by kind. Each get call reads
 * the chart again rather than caching the count.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;

public final class AreaChartSizeSupplier implements Supplier {
    public final int kind;
    public final CTAreaChartImpl chart;

    public AreaChartSizeSupplier(CTAreaChartImpl chart, int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:
                return this.chart.sizeOfSerArray();
            // Every kind except 0 returns the axis-id count.
            default:
                return this.chart.sizeOfAxIdArray();
        }
    }
}
