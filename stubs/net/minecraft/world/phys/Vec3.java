// Stand-in for the game's vector (not the game's code).
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); }
    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.f_82479_, -o.f_82480_, -o.f_82481_); }
    public Vec3 m_82490_(double s) { return new Vec3(f_82479_ * s, f_82480_ * s, f_82481_ * s); }

    /** A zero vector stays zero. */
    public Vec3 m_82541_() {
        double len = length();
        return len < 1.0E-4 ? f_82478_ : m_82490_(1.0 / len);
    }

    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }
    public double length() { return Math.sqrt(m_165925_() + f_82480_ * f_82480_); }
    public double distanceTo(Vec3 o) { return m_82546_(o).length(); }

    /**
     * Prints each coordinate with two decimals; the game's Vec3 prints the full double values.
     */
    @Override public String toString() { return String.format("(%.2f, %.2f, %.2f)", f_82479_, f_82480_, f_82481_); }
}
