/*
 * Holds a city list split into 26 buckets, one list of CityLetter entries per capital letter A to
 * Z. Each bucket is a plain field with its own getter and setter, so a caller walking the whole
 * alphabet must call all 26 getters in turn rather than loop over a map. No field is filled in by
 * this class: a letter stays null until its setter runs, so a letter with no cities can read back
 * as null rather than an empty list. Each CityLetter is a flat record of one city's name,
 * identifiers and the father string.
 */
package com.widget.miaotu.master.home.other.bean;

import java.util.List;

public class CityInitDesc {

    /**
     * The field name is the bucket's letter; the fields differ only in name, so adding or removing
     * a letter means changing the field, getter and setter together.
     */
    private List<CityLetter> A;
    private List<CityLetter> B;
    private List<CityLetter> C;
    private List<CityLetter> D;
    private List<CityLetter> E;
    private List<CityLetter> F;
    private List<CityLetter> G;
    private List<CityLetter> H;
    private List<CityLetter> I;
    private List<CityLetter> J;
    private List<CityLetter> K;
    private List<CityLetter> L;
    private List<CityLetter> M;
    private List<CityLetter> N;
    private List<CityLetter> O;
    private List<CityLetter> P;
    private List<CityLetter> Q;
    private List<CityLetter> R;
    private List<CityLetter> S;
    private List<CityLetter> T;
    private List<CityLetter> U;
    private List<CityLetter> V;
    private List<CityLetter> W;
    private List<CityLetter> X;
    private List<CityLetter> Y;
    private List<CityLetter> Z;

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object; the result is null if setA was never called.
     */
    public List<CityLetter> getA() {
        return A;
    }

    /**
     * Stores the given reference as is; null is accepted and simply clears the bucket.
     */
    public void setA(List<CityLetter> A) {
        this.A = A;
    }

    public List<CityLetter> getB() {
        return B;
    }

    public void setB(List<CityLetter> B) {
        this.B = B;
    }

    public List<CityLetter> getC() {
        return C;
    }

    public void setC(List<CityLetter> C) {
        this.C = C;
    }

    public List<CityLetter> getD() {
        return D;
    }

    public void setD(List<CityLetter> D) {
        this.D = D;
    }

    public List<CityLetter> getE() {
        return E;
    }

    public void setE(List<CityLetter> E) {
        this.E = E;
    }

    public List<CityLetter> getF() {
        return F;
    }

    public void setF(List<CityLetter> F) {
        this.F = F;
    }

    public List<CityLetter> getG() {
        return G;
    }

    public void setG(List<CityLetter> G) {
        this.G = G;
    }

    public List<CityLetter> getH() {
        return H;
    }

    public void setH(List<CityLetter> H) {
        this.H = H;
    }

    public List<CityLetter> getI() {
        return I;
    }

    public void setI(List<CityLetter> I) {
        this.I = I;
    }

    public List<CityLetter> getJ() {
        return J;
    }

    public void setJ(List<CityLetter> J) {
        this.J = J;
    }

    public List<CityLetter> getK() {
        return K;
    }

    public void setK(List<CityLetter> K) {
        this.K = K;
    }

    public List<CityLetter> getL() {
        return L;
    }

    public void setL(List<CityLetter> L) {
        this.L = L;
    }

    public List<CityLetter> getM() {
        return M;
    }

    public void setM(List<CityLetter> M) {
        this.M = M;
    }

    public List<CityLetter> getN() {
        return N;
    }

    public void setN(List<CityLetter> N) {
        this.N = N;
    }

    public List<CityLetter> getO() {
        return O;
    }

    public void setO(List<CityLetter> O) {
        this.O = O;
    }

    public List<CityLetter> getP() {
        return P;
    }

    public void setP(List<CityLetter> P) {
        this.P = P;
    }

    public List<CityLetter> getQ() {
        return Q;
    }

    public void setQ(List<CityLetter> Q) {
        this.Q = Q;
    }

    public List<CityLetter> getR() {
        return R;
    }

    public void setR(List<CityLetter> R) {
        this.R = R;
    }

    public List<CityLetter> getS() {
        return S;
    }

    public void setS(List<CityLetter> S) {
        this.S = S;
    }

    public List<CityLetter> getT() {
        return T;
    }

    public void setT(List<CityLetter> T) {
        this.T = T;
    }

    public List<CityLetter> getU() {
        return U;
    }

    public void setU(List<CityLetter> U) {
        this.U = U;
    }

    public List<CityLetter> getV() {
        return V;
    }

    public void setV(List<CityLetter> V) {
        this.V = V;
    }

    public List<CityLetter> getW() {
        return W;
    }

    public void setW(List<CityLetter> W) {
        this.W = W;
    }

    public List<CityLetter> getX() {
        return X;
    }

    public void setX(List<CityLetter> X) {
        this.X = X;
    }

    public List<CityLetter> getY() {
        return Y;
    }

    public void setY(List<CityLetter> Y) {
        this.Y = Y;
    }

    public List<CityLetter> getZ() {
        return Z;
    }

    public void setZ(List<CityLetter> Z) {
        this.Z = Z;
    }

    /**
     * One city entry inside a letter bucket; all four values are independent and none is checked
     * or derived here.
     */
    public static class CityLetter {

        private String city;
        /**
         * Kept as a string, separate from the numeric id below, so the two need not match.
         */
        private String cityId;
        /**
         * Stored as a raw string with no parsing or lookup.
         */
        private String father;
        /**
         * Primitive long, so an entry with no id set reads back as 0, never null.
         */
        private long id;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getFather() {
            return father;
        }

        public void setFather(String father) {
            this.father = father;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
