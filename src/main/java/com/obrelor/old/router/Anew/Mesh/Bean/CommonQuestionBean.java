/*
 * Holds the question-and-answer data as plain objects: a root with two sections, each section with
 * one list per language code, and every list element a QA of one question and one answer. The
 * classes only expose their fields through getters; there are no setters or constructors. Values
 * therefore arrive only through whatever sets the fields directly, such as a reflective JSON
 * reader that matches field names to keys. Any field that reader leaves unset stays null.
 */
package com.obrelor.old.router.Anew.Mesh.Bean;

import java.util.List;

/**
 * The common questions file the app keeps (JSON): for mesh devices and for the others, one list of
 * question and answer per language.
 */
public class CommonQuestionBean {

    /**
     * Section for non-mesh devices; the mesh section below has the same shape. Either is null if
     * never set.
     */
    private CommonBean common;
    private MeshBean mesh;

    public CommonBean getCommon() {
        return common;
    }

    public MeshBean getMesh() {
        return mesh;
    }

    /** One question and its answer. */
    public static class QA {
        /**
         * Both fields are private and read-only through getters, and every language subclass
         * inherits them unchanged.
         */
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }

    /**
     * Seventeen language lists, one field per language code. No language falls back to another: an
     * unset list stays null rather than empty, so callers must check before using it.
     */
    public static class CommonBean {
        /**
         * Each field has its own element type, but none adds anything to QA, so any of these lists
         * can be read as a List<? extends QA>.
         */
        private List<ChBean> ch;
        private List<ChtBean> cht;
        private List<EnBean> en;
        private List<UkBean> uk;
        private List<RuBean> ru;
        private List<DeBean> de;
        private List<EsBean> es;
        private List<IdBean> id;
        private List<BrBean> br;
        private List<CzBean> cz;
        private List<FrBean> fr;
        private List<HuBean> hu;
        private List<ItBean> it;
        private List<KoBean> ko;
        private List<PlBean> pl;
        private List<RoBean> ro;
        private List<TrBean> tr;

        /**
         * Each getter hands out the stored list itself, not a copy, so changes to the returned
         * list change this bean.
         */
        public List<ChBean> getCh() {
            return ch;
        }

        public List<ChtBean> getCht() {
            return cht;
        }

        public List<EnBean> getEn() {
            return en;
        }

        public List<UkBean> getUk() {
            return uk;
        }

        public List<RuBean> getRu() {
            return ru;
        }

        public List<DeBean> getDe() {
            return de;
        }

        public List<EsBean> getEs() {
            return es;
        }

        public List<IdBean> getId() {
            return id;
        }

        public List<BrBean> getBr() {
            return br;
        }

        public List<CzBean> getCz() {
            return cz;
        }

        public List<FrBean> getFr() {
            return fr;
        }

        public List<HuBean> getHu() {
            return hu;
        }

        public List<ItBean> getIt() {
            return it;
        }

        public List<KoBean> getKo() {
            return ko;
        }

        public List<PlBean> getPl() {
            return pl;
        }

        public List<RoBean> getRo() {
            return ro;
        }

        public List<TrBean> getTr() {
            return tr;
        }

        /**
         * Empty subclasses: each only names the element type of one list, and the question and
         * answer come from QA.
         */
        public static class ChBean extends QA {
        }
        public static class ChtBean extends QA {
        }
        public static class EnBean extends QA {
        }
        public static class UkBean extends QA {
        }
        public static class RuBean extends QA {
        }
        public static class DeBean extends QA {
        }
        public static class EsBean extends QA {
        }
        public static class IdBean extends QA {
        }
        public static class BrBean extends QA {
        }
        public static class CzBean extends QA {
        }
        public static class FrBean extends QA {
        }
        public static class HuBean extends QA {
        }
        public static class ItBean extends QA {
        }
        public static class KoBean extends QA {
        }
        public static class PlBean extends QA {
        }
        public static class RoBean extends QA {
        }
        public static class TrBean extends QA {
        }
    }

    /**
     * Same seventeen languages as CommonBean, but with X-suffixed element types. A mesh list and a
     * common list of the same language are therefore different Java types and cannot be assigned
     * to each other.
     */
    public static class MeshBean {
        private List<ChBeanX> ch;
        private List<ChtBeanX> cht;
        private List<EnBeanX> en;
        private List<UkBeanX> uk;
        private List<RuBeanX> ru;
        private List<DeBeanX> de;
        private List<EsBeanX> es;
        private List<IdBeanX> id;
        private List<BrBeanX> br;
        private List<CzBeanX> cz;
        private List<FrBeanX> fr;
        private List<HuBeanX> hu;
        private List<ItBeanX> it;
        private List<KoBeanX> ko;
        private List<PlBeanX> pl;
        private List<RoBeanX> ro;
        private List<TrBeanX> tr;

        /**
         * Like the CommonBean getters, these return the stored list or null.
         */
        public List<ChBeanX> getCh() {
            return ch;
        }

        public List<ChtBeanX> getCht() {
            return cht;
        }

        public List<EnBeanX> getEn() {
            return en;
        }

        public List<UkBeanX> getUk() {
            return uk;
        }

        public List<RuBeanX> getRu() {
            return ru;
        }

        public List<DeBeanX> getDe() {
            return de;
        }

        public List<EsBeanX> getEs() {
            return es;
        }

        public List<IdBeanX> getId() {
            return id;
        }

        public List<BrBeanX> getBr() {
            return br;
        }

        public List<CzBeanX> getCz() {
            return cz;
        }

        public List<FrBeanX> getFr() {
            return fr;
        }

        public List<HuBeanX> getHu() {
            return hu;
        }

        public List<ItBeanX> getIt() {
            return it;
        }

        public List<KoBeanX> getKo() {
            return ko;
        }

        public List<PlBeanX> getPl() {
            return pl;
        }

        public List<RoBeanX> getRo() {
            return ro;
        }

        public List<TrBeanX> getTr() {
            return tr;
        }

        /**
         * Like the CommonBean subclasses, these add nothing to QA.
         */
        public static class ChBeanX extends QA {
        }
        public static class ChtBeanX extends QA {
        }
        public static class EnBeanX extends QA {
        }
        public static class UkBeanX extends QA {
        }
        public static class RuBeanX extends QA {
        }
        public static class DeBeanX extends QA {
        }
        public static class EsBeanX extends QA {
        }
        public static class IdBeanX extends QA {
        }
        public static class BrBeanX extends QA {
        }
        public static class CzBeanX extends QA {
        }
        public static class FrBeanX extends QA {
        }
        public static class HuBeanX extends QA {
        }
        public static class ItBeanX extends QA {
        }
        public static class KoBeanX extends QA {
        }
        public static class PlBeanX extends QA {
        }
        public static class RoBeanX extends QA {
        }
        /**
         * TrBeanX closes the set: one element type per field of MeshBean.
         */
        public static class TrBeanX extends QA {
        }
    }
}
