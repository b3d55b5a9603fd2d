/*
 * Shows a help screen of frequently asked questions as an expandable list, where each question is
 * a group and its answer is that group's only child. On activity creation it decides between mesh
 * and common mode, loads question/answer pairs for the current language from a JSON string cached
 * in shared preferences, and falls back to bundled string arrays when that yields nothing. The two
 * parallel lists go to an inner adapter by reference, so index i of the questions always pairs
 * with index i of the answers. Two listeners keep at most one group open and turn each group's
 * arrow image between 0 and 180 degrees to match its state.
 */
package com.obrelor.old.router.Anew.CommonQuestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.Bean.CommonQuestionBean;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonQuestionFragment extends BaseFragment {

    /**
     * Assigned by the binding class in this package rather than in this file, which is why the
     * field is not private.
     */
    @BindView(R.id.help_feedback_expandable_list_view)
    ExpandableListView mQuestionLv;

    /**
     * Question texts, one per group; each getQuestions call replaces this with a new list.
     */
    private List<String> mListQ;
    /**
     * Answer texts parallel to mListQ; both lists grow together and keep equal lengths.
     */
    private List<String> mListA;
    /**
     * Position of the group most recently expanded; -1 means no group has been expanded yet. The
     * expand listener uses it to collapse the previous group.
     */
    private int lastExpandPosition = -1;
    /**
     * Language tag from the plugin utility, compared with the constants below to pick which
     * translated list of the cached JSON to read.
     */
    String language = "";
    /**
     * True only when the network utility reports mesh devices and its base info has non-null
     * modes; selects the mesh section of the cached JSON and the mesh fallback arrays.
     */
    private boolean isMesh;
    /**
     * Tags matched by the switch statements in getQuestions; a language equal to none of the
     * matched tags adds no cached entries.
     */
    private final String ZH = "zh";
    private final String TW = "tw";
    private final String EN = "en";
    private final String UK = "uk";
    private final String RU = "ru";
    private final String DE = "de";
    private final String ES = "es";
    private final String ID = "id";
    private final String IT = "it";
    private final String KO = "ko";
    private final String PL = "pl";
    private final String BR = "br";
    private final String RO = "ro";
    private final String TR = "tr";
    private final String FR = "fr";
    private final String HU = "hu";
    private final String CZ = "cz";
    private final String VI = "vi";

    /**
     * Row view of the group that received the last click; its arrow is reset when a different
     * group is clicked next.
     */
    private View LastView;
    /**
     * Raw cached JSON read by the last getQuestions call, empty when nothing was stored.
     */
    private String json = "";

    /**
     * Builds the list once the host activity exists. The order matters: language and isMesh must
     * be set before getQuestions reads them, and getQuestions must run before the emptiness check
     * because it creates both lists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the built-in group indicator; the arrow image in each group row takes its place.
        mQuestionLv.setGroupIndicator(null);
        language = Utils.getLanguageForPlugin();
        // Both conditions must hold; otherwise the common question set and common fallback arrays
        // are used.
        isMesh = NetWorkUtils.getInstence().isMeshDevices() && NetWorkUtils.getInstence().getBaseInfo().modes != null;
        getQuestions();
        // Fall back to the bundled question/answer arrays when no cached list is available
        if (mListA == null || mListA.size() <= 0 || mListQ == null || mListQ.size() <= 0) {
            // getQuestions allocates both lists before any early return, so they are non-null
            // here, and since they grow in pairs both are empty, so addAll fills them from the
            // bundled arrays.
            if (isMesh) {
                mListQ.addAll(Arrays.asList(getResources().getStringArray(R.array.nova_question)));
                mListA.addAll(Arrays.asList(getResources().getStringArray(R.array.nova_answer)));
            } else {
                mListQ.addAll(Arrays.asList(getResources().getStringArray(R.array.common_question)));
                mListA.addAll(Arrays.asList(getResources().getStringArray(R.array.common_answer)));
            }
        }
        // The adapter keeps references to these same lists, not copies.
        CommonQuestionAdapter adapter = new CommonQuestionAdapter(mListQ,mListA);
        mQuestionLv.setAdapter(adapter);
        // Runs before the list's default expand/collapse handling; it flips the tapped group's
        // arrow by hand and resets the arrow of the previously tapped group when a different one
        // is tapped, because the expand listener will collapse that group.
        mQuestionLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Example: group 2 is expanded and group 5 is tapped; LastView is group 2's row,
                // its arrow at 180 goes back to 0, then group 5's arrow turns to 180 below.
                if (LastView != null && lastExpandPosition >= 0 && lastExpandPosition != groupPosition) {
                    CommonQuestionAdapter.QuestionHolder tag = (CommonQuestionAdapter.QuestionHolder) LastView.getTag();
                    if (tag.mArrowIv.getRotation() == 180) {
                        tag.mArrowIv.setRotation(0);
                    }
                }
                // The tag is the QuestionHolder stored by getGroupView, which sets one on every
                // group row it inflates.
                CommonQuestionAdapter.QuestionHolder tag = (CommonQuestionAdapter.QuestionHolder)v.getTag();
                if (tag.mArrowIv.getRotation() == 180) {
                    tag.mArrowIv.setRotation(0);
                } else {
                    tag.mArrowIv.setRotation(180);
                }
                LastView = v;
                // Returning false leaves the actual expand or collapse to the ExpandableListView;
                // returning true would keep the group from opening or closing.
                return false;
            }
        });

        // Keeps a single answer open at a time by collapsing the previously expanded group.
        mQuestionLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The isGroupExpanded check skips the collapse when the user already closed the
                // previous group by tapping it again, since lastExpandPosition still points at
                // that group.
                if (lastExpandPosition >= 0 && mQuestionLv.isGroupExpanded(lastExpandPosition)) {
                    if (lastExpandPosition != groupPosition) {
                        LogUtil.e("lastExpandPosition", "" + lastExpandPosition);
                        mQuestionLv.collapseGroup(lastExpandPosition);
                    }
                }
                // Recorded after the collapse so the next expansion is compared against this
                // group.
                lastExpandPosition = groupPosition;
                LogUtil.e("last",""+lastExpandPosition);
            }
        });

    }

    /**
     * Fills mListQ and mListA from the cached JSON for the current mode and language. Every
     * failure path (no cached string, unparseable JSON, missing section, missing or empty language
     * list, unmatched language) leaves both lists empty, which onActivityCreated treats as the
     * signal to load bundled arrays.
     */
    private void getQuestions() {
        // New lists are created before any early return so the caller never sees null.
        mListQ = new ArrayList<>();
        mListA = new ArrayList<>();
        // Reads the string stored under questionDir and question; an empty result means nothing is
        // cached and the method returns with empty lists.
        json = SharedPreferencesUtils.getSharedPrefrences("questionDir", "question");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        CommonQuestionBean questionBean = null;
        // Any exception from parsing is swallowed and handled the same as no cache.
        try {
            questionBean = new Gson().fromJson(json, CommonQuestionBean.class);
        } catch (Exception e) {
            return;
        }
        // A null parse result is handled the same as no cache.
        if (questionBean == null) return;
        // Mesh mode reads only the mesh section and common mode only the common section; entries
        // of the other section are ignored.
        if (isMesh) {
            CommonQuestionBean.MeshBean mesh = questionBean.getMesh();
            if (mesh == null) return;
            // Each case copies one language's entries, adding question and answer together so
            // every entry lands at the same index in both lists; for example three cached entries
            // give groups 0, 1 and 2, with answers at indices 0, 1 and 2.
            switch (language) {
                case ZH:
                    List<CommonQuestionBean.MeshBean.ChBeanX> ch = mesh.getCh();
                    // An absent or empty list returns with nothing added, so the bundled mesh
                    // arrays are used instead.
                    if (ch == null || ch.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.ChBeanX chBeanX : ch) {
                        mListQ.add(chBeanX.getQuestion());
                        mListA.add(chBeanX.getAnswer());
                    }
                    break;
                case TW:
                    List<CommonQuestionBean.MeshBean.ChtBeanX> cht = mesh.getCht();
                    if (cht == null || cht.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.ChtBeanX chtBeanX : cht) {
                        mListQ.add(chtBeanX.getQuestion());
                        mListA.add(chtBeanX.getAnswer());
                    }
                    break;
                case EN:
                    List<CommonQuestionBean.MeshBean.EnBeanX> en = mesh.getEn();
                    if (en == null || en.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.EnBeanX enBeanX : en) {
                        mListQ.add(enBeanX.getQuestion());
                        mListA.add(enBeanX.getAnswer());
                    }
                    break;
                case UK:
                    List<CommonQuestionBean.MeshBean.UkBeanX> uk = mesh.getUk();
                    if (uk == null || uk.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.UkBeanX ukBeanX : uk) {
                        mListQ.add(ukBeanX.getQuestion());
                        mListA.add(ukBeanX.getAnswer());
                    }
                    break;
                case RU:
                    List<CommonQuestionBean.MeshBean.RuBeanX> ru = mesh.getRu();
                    if (ru == null || ru.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.RuBeanX ruBeanX : ru) {
                        mListQ.add(ruBeanX.getQuestion());
                        mListA.add(ruBeanX.getAnswer());
                    }
                    break;
                case DE:
                    List<CommonQuestionBean.MeshBean.DeBeanX> de = mesh.getDe();
                    if (de == null || de.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.DeBeanX deBeanX : de) {
                        mListQ.add(deBeanX.getQuestion());
                        mListA.add(deBeanX.getAnswer());
                    }
                    break;
                case ES:
                    List<CommonQuestionBean.MeshBean.EsBeanX> es = mesh.getEs();
                    if (es == null || es.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.EsBeanX esBeanX : es) {
                        mListQ.add(esBeanX.getQuestion());
                        mListA.add(esBeanX.getAnswer());
                    }
                    break;
                case ID:
                    List<CommonQuestionBean.MeshBean.IdBeanX> id = mesh.getId();
                    if (id == null || id.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.IdBeanX idBeanX : id) {
                        mListQ.add(idBeanX.getQuestion());
                        mListA.add(idBeanX.getAnswer());
                    }
                    break;
                case IT:
                    List<CommonQuestionBean.MeshBean.ItBeanX> it = mesh.getIt();
                    if (it == null || it.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.ItBeanX itBeanX : it) {
                        mListQ.add(itBeanX.getQuestion());
                        mListA.add(itBeanX.getAnswer());
                    }
                    break;
                case KO:
                    List<CommonQuestionBean.MeshBean.KoBeanX> ko = mesh.getKo();
                    if (ko == null || ko.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.KoBeanX koBeanX : ko) {
                        mListQ.add(koBeanX.getQuestion());
                        mListA.add(koBeanX.getAnswer());
                    }
                    break;
                case PL:
                    List<CommonQuestionBean.MeshBean.PlBeanX> pl = mesh.getPl();
                    if (pl == null || pl.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.PlBeanX plBeanX : pl) {
                        mListQ.add(plBeanX.getQuestion());
                        mListA.add(plBeanX.getAnswer());
                    }
                    break;
                case BR:
                    List<CommonQuestionBean.MeshBean.BrBeanX> br = mesh.getBr();
                    if (br == null || br.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.BrBeanX brBeanX : br) {
                        mListQ.add(brBeanX.getQuestion());
                        mListA.add(brBeanX.getAnswer());
                    }
                    break;
                case RO:
                    List<CommonQuestionBean.MeshBean.RoBeanX> ro = mesh.getRo();
                    if (ro == null || ro.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.RoBeanX roBeanX : ro) {
                        mListQ.add(roBeanX.getQuestion());
                        mListA.add(roBeanX.getAnswer());
                    }
                    break;
                case TR:
                    List<CommonQuestionBean.MeshBean.TrBeanX> tr = mesh.getTr();
                    if (tr == null || tr.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.TrBeanX trBeanX : tr) {
                        mListQ.add(trBeanX.getQuestion());
                        mListA.add(trBeanX.getAnswer());
                    }
                    break;
                case FR:
                    List<CommonQuestionBean.MeshBean.FrBeanX> fr = mesh.getFr();
                    if (fr == null || fr.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.FrBeanX frBeanX : fr) {
                        mListQ.add(frBeanX.getQuestion());
                        mListA.add(frBeanX.getAnswer());
                    }
                    break;
                case HU:
                    List<CommonQuestionBean.MeshBean.HuBeanX> hu = mesh.getHu();
                    if (hu == null || hu.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.HuBeanX huBeanX : hu) {
                        mListQ.add(huBeanX.getQuestion());
                        mListA.add(huBeanX.getAnswer());
                    }
                    break;
                case CZ:
                    List<CommonQuestionBean.MeshBean.CzBeanX> cz = mesh.getCz();
                    if (cz == null || cz.size() <= 0) return;
                    for (CommonQuestionBean.MeshBean.CzBeanX czBeanX : cz) {
                        mListQ.add(czBeanX.getQuestion());
                        mListA.add(czBeanX.getAnswer());
                    }
                    break;
            }
        } else {
            // Same per-language copy as the mesh branch, but from the common section, whose lists
            // use the bean classes without the X suffix.
            CommonQuestionBean.CommonBean commonBean = questionBean.getCommon();
            // A missing common section leaves the lists empty, so the bundled common arrays are
            // used.
            if (commonBean == null) return;
            switch (language) {
                case ZH:
                    List<CommonQuestionBean.CommonBean.ChBean> ch = commonBean.getCh();
                    if (ch == null || ch.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.ChBean chBean : ch) {
                        mListQ.add(chBean.getQuestion());
                        mListA.add(chBean.getAnswer());
                    }
                    break;
                case TW:
                    List<CommonQuestionBean.CommonBean.ChtBean> cht = commonBean.getCht();
                    if (cht == null || cht.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.ChtBean chtBean : cht) {
                        mListQ.add(chtBean.getQuestion());
                        mListA.add(chtBean.getAnswer());
                    }
                    break;
                case EN:
                    List<CommonQuestionBean.CommonBean.EnBean> en = commonBean.getEn();
                    if (en == null || en.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.EnBean enBean : en) {
                        mListQ.add(enBean.getQuestion());
                        mListA.add(enBean.getAnswer());
                    }
                    break;
                case UK:
                    List<CommonQuestionBean.CommonBean.UkBean> uk = commonBean.getUk();
                    if (uk == null || uk.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.UkBean ukBean : uk) {
                        mListQ.add(ukBean.getQuestion());
                        mListA.add(ukBean.getAnswer());
                    }
                    break;
                case RU:
                    List<CommonQuestionBean.CommonBean.RuBean> ru = commonBean.getRu();
                    if (ru == null || ru.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.RuBean ruBean : ru) {
                        mListQ.add(ruBean.getQuestion());
                        mListA.add(ruBean.getAnswer());
                    }
                    break;
                case DE:
                    List<CommonQuestionBean.CommonBean.DeBean> de = commonBean.getDe();
                    if (de == null || de.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.DeBean deBean : de) {
                        mListQ.add(deBean.getQuestion());
                        mListA.add(deBean.getAnswer());
                    }
                    break;
                case ES:
                    List<CommonQuestionBean.CommonBean.EsBean> es = commonBean.getEs();
                    if (es == null || es.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.EsBean esBean : es) {
                        mListQ.add(esBean.getQuestion());
                        mListA.add(esBean.getAnswer());
                    }
                    break;
                case ID:
                    List<CommonQuestionBean.CommonBean.IdBean> id = commonBean.getId();
                    if (id == null || id.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.IdBean idBean : id) {
                        mListQ.add(idBean.getQuestion());
                        mListA.add(idBean.getAnswer());
                    }
                    break;
                case IT:
                    List<CommonQuestionBean.CommonBean.ItBean> it = commonBean.getIt();
                    if (it == null || it.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.ItBean itBean : it) {
                        mListQ.add(itBean.getQuestion());
                        mListA.add(itBean.getAnswer());
                    }
                    break;
                case KO:
                    List<CommonQuestionBean.CommonBean.KoBean> ko = commonBean.getKo();
                    if (ko == null || ko.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.KoBean koBean : ko) {
                        mListQ.add(koBean.getQuestion());
                        mListA.add(koBean.getAnswer());
                    }
                    break;
                case PL:
                    List<CommonQuestionBean.CommonBean.PlBean> pl = commonBean.getPl();
                    if (pl == null || pl.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.PlBean plBean : pl) {
                        mListQ.add(plBean.getQuestion());
                        mListA.add(plBean.getAnswer());
                    }
                    break;
                case BR:
                    List<CommonQuestionBean.CommonBean.BrBean> br = commonBean.getBr();
                    if (br == null || br.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.BrBean brBean : br) {
                        mListQ.add(brBean.getQuestion());
                        mListA.add(brBean.getAnswer());
                    }
                    break;
                case RO:
                    List<CommonQuestionBean.CommonBean.RoBean> ro = commonBean.getRo();
                    if (ro == null || ro.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.RoBean roBean : ro) {
                        mListQ.add(roBean.getQuestion());
                        mListA.add(roBean.getAnswer());
                    }
                    break;
                case TR:
                    List<CommonQuestionBean.CommonBean.TrBean> tr = commonBean.getTr();
                    if (tr == null || tr.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.TrBean trBean : tr) {
                        mListQ.add(trBean.getQuestion());
                        mListA.add(trBean.getAnswer());
                    }
                    break;
                case FR:
                    List<CommonQuestionBean.CommonBean.FrBean> fr = commonBean.getFr();
                    if (fr == null || fr.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.FrBean frBean : fr) {
                        mListQ.add(frBean.getQuestion());
                        mListA.add(frBean.getAnswer());
                    }
                    break;
                case HU:
                    List<CommonQuestionBean.CommonBean.HuBean> hu = commonBean.getHu();
                    if (hu == null || hu.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.HuBean huBean : hu) {
                        mListQ.add(huBean.getQuestion());
                        mListA.add(huBean.getAnswer());
                    }
                    break;
                case CZ:
                    List<CommonQuestionBean.CommonBean.CzBean> cz = commonBean.getCz();
                    if (cz == null || cz.size() <= 0) return;
                    for (CommonQuestionBean.CommonBean.CzBean czBean : cz) {
                        mListQ.add(czBean.getQuestion());
                        mListA.add(czBean.getAnswer());
                    }
                    break;

            }
        }
    }

    /**
     * Layout resource for this fragment; it must contain help_feedback_expandable_list_view, which
     * the binding class looks up as a required view.
     */
    @Override
    public int getLayoutID() {
        return R.layout.new_layout_common_question;
    }

    /**
     * Adapter over the two parallel lists: group i shows question i, and its single child shows
     * answer i.
     */
    private class CommonQuestionAdapter extends BaseExpandableListAdapter {

        /**
         * Same list instances the fragment built, shared rather than copied.
         */
        private List<String> mListQ;
        private List<String> mListA;

        private CommonQuestionAdapter(List<String> mListQ, List<String> mListA){
            this.mListQ = mListQ;
            this.mListA = mListA;
        }
        @Override
        public int getGroupCount() {
            // The group count comes from the questions alone, so the answers list needs an entry
            // for every question index.
            return mListQ.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Exactly one child per group: the answer.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mListQ.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // childPosition is not used, since each group has only child 0.
            return mListA.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, which stay stable only while the lists do not change after
            // being set on the list view; the fragment never changes them after that.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Always 0, because each group has one child.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            QuestionHolder holder ;
            // A recycled row already carries its holder as its tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                holder = new QuestionHolder();
               convertView = LayoutInflater.from(mContext).inflate(R.layout.new_item_common_question, null);
               holder.mQuestionTv = (TextView) convertView.findViewById(R.id.item_common_question_tv_Q);
               holder.mArrowIv = (ImageView) convertView.findViewById(R.id.item_common_question_iv_arrow);
               // Storing the holder as the tag is also what lets the fragment's group click
               // listener reach mArrowIv.
               convertView.setTag(holder);
            } else {
               holder = (QuestionHolder) convertView.getTag();
            }
            // The text and the arrow rotation are rebound here, so a reused view matches the group
            // it now shows.
            holder.mQuestionTv.setText(mListQ.get(groupPosition));
            holder.mArrowIv.setRotation(isExpanded ? 180 : 0);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Answer rows keep no holder; the text view is looked up again on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.new_item_common_answer, null);
            }
            TextView mAnswerTv = (TextView) convertView.findViewById(R.id.item_common_question_tv_A);
            // The answer is chosen by group position, matching getChild.
            mAnswerTv.setText(mListA.get(groupPosition));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Cached views of one group row, kept as that row's tag and read back by the fragment's
         * click listener to turn the arrow.
         */
        public class QuestionHolder {
            TextView mQuestionTv;
            ImageView mArrowIv;
        }
    }

}
