package lc;

/**
 * Each constant's value, written in hex, is the suffix of its name, so a name always tells you its
 * number. Example: res7f0a00a3 is 0x7f0a00a3, which is 0x7f0a0000 (2131361792) plus 0x00a3 (163),
 * giving 2131361955. Keep that match when adding or editing an entry. Java field names must be
 * unique, so the match also keeps every value distinct. All values share the high bytes 0x7f0a and
 * differ only in the low 16 bits. Because 0x7f is below 0x80, the sign bit is clear and every
 * value is a positive int. Plain numeric comparison and sorting therefore behave as expected.
 */
public final class ResourceIds {
    /**
     * These are static final ints set from literals, so they are compile-time constants. Java
     * copies the number into every class that reads them, not a reference to this field. A changed
     * value only reaches those classes when they are recompiled too. The same inlining lets these
     * names serve as case labels in a switch.
     */
    public static final int res7f0a00a3 = 2131361955;
    public static final int res7f0a00dd = 2131362013;
    public static final int res7f0a01f7 = 2131362295;
    public static final int res7f0a02b5 = 2131362485;
    public static final int res7f0a0364 = 2131362660;
    public static final int res7f0a03b3 = 2131362739;
    public static final int res7f0a03e9 = 2131362793;
    /**
     * Declarations run in rows of seven with interleaved suffixes, not in numeric order. No
     * initializer reads another field, so entries can be reordered or inserted anywhere without
     * changing any value. For the same reason, a new entry can go in any row.
     */
    public static final int res7f0a00a4 = 2131361956;
    public static final int res7f0a00de = 2131362014;
    public static final int res7f0a0211 = 2131362321;
    public static final int res7f0a02b6 = 2131362486;
    public static final int res7f0a0368 = 2131362664;
    public static final int res7f0a03b4 = 2131362740;
    public static final int res7f0a03ea = 2131362794;
    public static final int res7f0a00a5 = 2131361957;
    public static final int res7f0a00e1 = 2131362017;
    public static final int res7f0a0248 = 2131362376;
    public static final int res7f0a02bc = 2131362492;
    public static final int res7f0a036b = 2131362667;
    public static final int res7f0a03b6 = 2131362742;
    public static final int res7f0a03eb = 2131362795;
    public static final int res7f0a00a6 = 2131361958;
    public static final int res7f0a00e2 = 2131362018;
    public static final int res7f0a0249 = 2131362377;
    public static final int res7f0a02bd = 2131362493;
    public static final int res7f0a036c = 2131362668;
    public static final int res7f0a03b7 = 2131362743;
    public static final int res7f0a03ec = 2131362796;
    public static final int res7f0a00a7 = 2131361959;
    public static final int res7f0a00ea = 2131362026;
    public static final int res7f0a024a = 2131362378;
    public static final int res7f0a02be = 2131362494;
    public static final int res7f0a036d = 2131362669;
    public static final int res7f0a03b8 = 2131362744;
    public static final int res7f0a03ed = 2131362797;
    public static final int res7f0a00a8 = 2131361960;
    public static final int res7f0a00eb = 2131362027;
    public static final int res7f0a024b = 2131362379;
    public static final int res7f0a02d2 = 2131362514;
    public static final int res7f0a036e = 2131362670;
    public static final int res7f0a03b9 = 2131362745;
    public static final int res7f0a03ee = 2131362798;
    public static final int res7f0a00a9 = 2131361961;
    public static final int res7f0a00ed = 2131362029;
    public static final int res7f0a024e = 2131362382;
    public static final int res7f0a02d6 = 2131362518;
    public static final int res7f0a0371 = 2131362673;
    public static final int res7f0a03ba = 2131362746;
    public static final int res7f0a03ef = 2131362799;
    public static final int res7f0a00aa = 2131361962;
    public static final int res7f0a00f4 = 2131362036;
    public static final int res7f0a024f = 2131362383;
    public static final int res7f0a02e1 = 2131362529;
    public static final int res7f0a0372 = 2131362674;
    public static final int res7f0a03bb = 2131362747;
    public static final int res7f0a03f0 = 2131362800;
    public static final int res7f0a00ab = 2131361963;
    public static final int res7f0a00fe = 2131362046;
    public static final int res7f0a0250 = 2131362384;
    public static final int res7f0a02e2 = 2131362530;
    public static final int res7f0a0373 = 2131362675;
    public static final int res7f0a03bc = 2131362748;
    public static final int res7f0a03f1 = 2131362801;
    public static final int res7f0a00ac = 2131361964;
    public static final int res7f0a00ff = 2131362047;
    public static final int res7f0a0265 = 2131362405;
    public static final int res7f0a02e3 = 2131362531;
    public static final int res7f0a0374 = 2131362676;
    public static final int res7f0a03bd = 2131362749;
    public static final int res7f0a03f2 = 2131362802;
    public static final int res7f0a00ad = 2131361965;
    public static final int res7f0a0111 = 2131362065;
    public static final int res7f0a0266 = 2131362406;
    public static final int res7f0a02ef = 2131362543;
    public static final int res7f0a0375 = 2131362677;
    public static final int res7f0a03be = 2131362750;
    public static final int res7f0a03f3 = 2131362803;
    public static final int res7f0a00ae = 2131361966;
    public static final int res7f0a0115 = 2131362069;
    public static final int res7f0a0267 = 2131362407;
    public static final int res7f0a02f2 = 2131362546;
    public static final int res7f0a0376 = 2131362678;
    public static final int res7f0a03bf = 2131362751;
    public static final int res7f0a03f4 = 2131362804;
    public static final int res7f0a00af = 2131361967;
    public static final int res7f0a011d = 2131362077;
    public static final int res7f0a0268 = 2131362408;
    public static final int res7f0a02f3 = 2131362547;
    public static final int res7f0a0377 = 2131362679;
    public static final int res7f0a03c0 = 2131362752;
    public static final int res7f0a03f5 = 2131362805;
    /**
     * The low halves are not contiguous. 0x00a0 to 0x00af are all present, but 0x00b0 is absent,
     * so this entry jumps to 0x00b1 (2131361969). Elsewhere the gaps are wider, such as 0x0111 to
     * 0x0115. A loop over a numeric range would hit numbers that have no constant here. Use the
     * named fields instead of counting from one to the next.
     */
    public static final int res7f0a00b1 = 2131361969;
    public static final int res7f0a0125 = 2131362085;
    public static final int res7f0a0269 = 2131362409;
    public static final int res7f0a030c = 2131362572;
    public static final int res7f0a0378 = 2131362680;
    public static final int res7f0a03c1 = 2131362753;
    public static final int res7f0a03f6 = 2131362806;
    public static final int res7f0a00b2 = 2131361970;
    public static final int res7f0a012d = 2131362093;
    public static final int res7f0a026a = 2131362410;
    public static final int res7f0a030e = 2131362574;
    public static final int res7f0a038a = 2131362698;
    public static final int res7f0a03c2 = 2131362754;
    public static final int res7f0a03f7 = 2131362807;
    public static final int res7f0a00b3 = 2131361971;
    public static final int res7f0a0135 = 2131362101;
    public static final int res7f0a026b = 2131362411;
    public static final int res7f0a030f = 2131362575;
    public static final int res7f0a038b = 2131362699;
    public static final int res7f0a03c3 = 2131362755;
    public static final int res7f0a03f8 = 2131362808;
    public static final int res7f0a00b4 = 2131361972;
    public static final int res7f0a0157 = 2131362135;
    public static final int res7f0a0274 = 2131362420;
    public static final int res7f0a0311 = 2131362577;
    public static final int res7f0a038c = 2131362700;
    public static final int res7f0a03c4 = 2131362756;
    public static final int res7f0a03fb = 2131362811;
    public static final int res7f0a00b5 = 2131361973;
    public static final int res7f0a0158 = 2131362136;
    public static final int res7f0a0277 = 2131362423;
    public static final int res7f0a0312 = 2131362578;
    public static final int res7f0a038d = 2131362701;
    public static final int res7f0a03c5 = 2131362757;
    public static final int res7f0a03fc = 2131362812;
    public static final int res7f0a00b7 = 2131361975;
    public static final int res7f0a0159 = 2131362137;
    public static final int res7f0a0278 = 2131362424;
    public static final int res7f0a0314 = 2131362580;
    public static final int res7f0a038e = 2131362702;
    public static final int res7f0a03c6 = 2131362758;
    public static final int res7f0a03fd = 2131362813;
    public static final int res7f0a00b8 = 2131361976;
    public static final int res7f0a015a = 2131362138;
    public static final int res7f0a0279 = 2131362425;
    public static final int res7f0a0315 = 2131362581;
    public static final int res7f0a0390 = 2131362704;
    public static final int res7f0a03c7 = 2131362759;
    public static final int res7f0a03fe = 2131362814;
    public static final int res7f0a00b9 = 2131361977;
    public static final int res7f0a015b = 2131362139;
    public static final int res7f0a027a = 2131362426;
    public static final int res7f0a0316 = 2131362582;
    public static final int res7f0a0391 = 2131362705;
    public static final int res7f0a03c8 = 2131362760;
    public static final int res7f0a03ff = 2131362815;
    public static final int res7f0a00bb = 2131361979;
    public static final int res7f0a015c = 2131362140;
    public static final int res7f0a027b = 2131362427;
    public static final int res7f0a0317 = 2131362583;
    public static final int res7f0a0392 = 2131362706;
    public static final int res7f0a03c9 = 2131362761;
    public static final int res7f0a0407 = 2131362823;
    public static final int res7f0a00bc = 2131361980;
    public static final int res7f0a0161 = 2131362145;
    public static final int res7f0a027c = 2131362428;
    public static final int res7f0a0318 = 2131362584;
    public static final int res7f0a0393 = 2131362707;
    public static final int res7f0a03ca = 2131362762;
    public static final int res7f0a0409 = 2131362825;
    public static final int res7f0a00bd = 2131361981;
    public static final int res7f0a0163 = 2131362147;
    public static final int res7f0a027e = 2131362430;
    public static final int res7f0a0319 = 2131362585;
    public static final int res7f0a0394 = 2131362708;
    public static final int res7f0a03cb = 2131362763;
    /**
     * 0x0410 and the 0x0411 entry below are the largest low halves in the table. The largest value
     * is 2131362833, which is 0x7f0a0000 + 1041. An array indexed by the low half would need 1042
     * slots to hold every entry.
     */
    public static final int res7f0a0410 = 2131362832;
    public static final int res7f0a00be = 2131361982;
    public static final int res7f0a0164 = 2131362148;
    public static final int res7f0a027f = 2131362431;
    public static final int res7f0a031a = 2131362586;
    public static final int res7f0a0395 = 2131362709;
    public static final int res7f0a03cc = 2131362764;
    public static final int res7f0a0411 = 2131362833;
    public static final int res7f0a00bf = 2131361983;
    public static final int res7f0a0165 = 2131362149;
    public static final int res7f0a0280 = 2131362432;
    public static final int res7f0a031b = 2131362587;
    public static final int res7f0a0396 = 2131362710;
    public static final int res7f0a03cd = 2131362765;
    /**
     * 0x0007 (2131361799) is the smallest low half in the table. Code that subtracts 0x7f0a0000 to
     * get a small index gets values from 7 upward, not from 0.
     */
    public static final int res7f0a0007 = 2131361799;
    public static final int res7f0a00c0 = 2131361984;
    public static final int res7f0a0179 = 2131362169;
    public static final int res7f0a0281 = 2131362433;
    public static final int res7f0a031c = 2131362588;
    public static final int res7f0a0397 = 2131362711;
    public static final int res7f0a03ce = 2131362766;
    public static final int res7f0a0008 = 2131361800;
    public static final int res7f0a00c1 = 2131361985;
    public static final int res7f0a017a = 2131362170;
    public static final int res7f0a0282 = 2131362434;
    public static final int res7f0a032b = 2131362603;
    public static final int res7f0a0398 = 2131362712;
    public static final int res7f0a03cf = 2131362767;
    public static final int res7f0a000f = 2131361807;
    public static final int res7f0a00c2 = 2131361986;
    public static final int res7f0a017e = 2131362174;
    public static final int res7f0a0283 = 2131362435;
    public static final int res7f0a032c = 2131362604;
    public static final int res7f0a0399 = 2131362713;
    public static final int res7f0a03d0 = 2131362768;
    public static final int res7f0a0066 = 2131361894;
    public static final int res7f0a00c3 = 2131361987;
    public static final int res7f0a017f = 2131362175;
    public static final int res7f0a0284 = 2131362436;
    public static final int res7f0a032d = 2131362605;
    public static final int res7f0a039a = 2131362714;
    public static final int res7f0a03d1 = 2131362769;
    public static final int res7f0a006c = 2131361900;
    public static final int res7f0a00c4 = 2131361988;
    public static final int res7f0a0181 = 2131362177;
    public static final int res7f0a0285 = 2131362437;
    public static final int res7f0a032e = 2131362606;
    public static final int res7f0a039b = 2131362715;
    public static final int res7f0a03d2 = 2131362770;
    public static final int res7f0a0072 = 2131361906;
    public static final int res7f0a00c5 = 2131361989;
    public static final int res7f0a0182 = 2131362178;
    public static final int res7f0a0286 = 2131362438;
    public static final int res7f0a032f = 2131362607;
    public static final int res7f0a039c = 2131362716;
    public static final int res7f0a03d3 = 2131362771;
    public static final int res7f0a007b = 2131361915;
    public static final int res7f0a00c6 = 2131361990;
    public static final int res7f0a0183 = 2131362179;
    public static final int res7f0a0287 = 2131362439;
    public static final int res7f0a034f = 2131362639;
    public static final int res7f0a039d = 2131362717;
    public static final int res7f0a03d4 = 2131362772;
    public static final int res7f0a007c = 2131361916;
    public static final int res7f0a00c7 = 2131361991;
    public static final int res7f0a0196 = 2131362198;
    public static final int res7f0a0288 = 2131362440;
    public static final int res7f0a0350 = 2131362640;
    public static final int res7f0a039e = 2131362718;
    public static final int res7f0a03d5 = 2131362773;
    public static final int res7f0a007d = 2131361917;
    public static final int res7f0a00c8 = 2131361992;
    public static final int res7f0a0198 = 2131362200;
    public static final int res7f0a0289 = 2131362441;
    public static final int res7f0a0351 = 2131362641;
    public static final int res7f0a039f = 2131362719;
    public static final int res7f0a03d6 = 2131362774;
    public static final int res7f0a007e = 2131361918;
    public static final int res7f0a00ca = 2131361994;
    public static final int res7f0a019f = 2131362207;
    public static final int res7f0a028a = 2131362442;
    public static final int res7f0a0352 = 2131362642;
    public static final int res7f0a03a0 = 2131362720;
    public static final int res7f0a03d7 = 2131362775;
    public static final int res7f0a007f = 2131361919;
    public static final int res7f0a00cb = 2131361995;
    public static final int res7f0a01a2 = 2131362210;
    public static final int res7f0a028c = 2131362444;
    public static final int res7f0a0353 = 2131362643;
    public static final int res7f0a03a1 = 2131362721;
    public static final int res7f0a03d8 = 2131362776;
    public static final int res7f0a0080 = 2131361920;
    public static final int res7f0a00cc = 2131361996;
    public static final int res7f0a01a6 = 2131362214;
    public static final int res7f0a028d = 2131362445;
    public static final int res7f0a0354 = 2131362644;
    public static final int res7f0a03a2 = 2131362722;
    public static final int res7f0a03d9 = 2131362777;
    public static final int res7f0a0084 = 2131361924;
    public static final int res7f0a00cd = 2131361997;
    public static final int res7f0a01aa = 2131362218;
    public static final int res7f0a028f = 2131362447;
    public static final int res7f0a0355 = 2131362645;
    public static final int res7f0a03a3 = 2131362723;
    public static final int res7f0a03da = 2131362778;
    public static final int res7f0a0089 = 2131361929;
    public static final int res7f0a00ce = 2131361998;
    public static final int res7f0a01b3 = 2131362227;
    public static final int res7f0a0291 = 2131362449;
    public static final int res7f0a0356 = 2131362646;
    public static final int res7f0a03a4 = 2131362724;
    public static final int res7f0a03db = 2131362779;
    public static final int res7f0a0097 = 2131361943;
    public static final int res7f0a00cf = 2131361999;
    public static final int res7f0a01b7 = 2131362231;
    public static final int res7f0a0296 = 2131362454;
    public static final int res7f0a0357 = 2131362647;
    public static final int res7f0a03a5 = 2131362725;
    public static final int res7f0a03dc = 2131362780;
    public static final int res7f0a0098 = 2131361944;
    public static final int res7f0a00d0 = 2131362000;
    public static final int res7f0a01b8 = 2131362232;
    public static final int res7f0a029a = 2131362458;
    public static final int res7f0a0358 = 2131362648;
    public static final int res7f0a03a6 = 2131362726;
    public static final int res7f0a03dd = 2131362781;
    public static final int res7f0a0099 = 2131361945;
    public static final int res7f0a00d1 = 2131362001;
    public static final int res7f0a01b9 = 2131362233;
    public static final int res7f0a02a0 = 2131362464;
    public static final int res7f0a0359 = 2131362649;
    public static final int res7f0a03a7 = 2131362727;
    public static final int res7f0a03de = 2131362782;
    public static final int res7f0a009a = 2131361946;
    public static final int res7f0a00d3 = 2131362003;
    public static final int res7f0a01ba = 2131362234;
    public static final int res7f0a02ac = 2131362476;
    public static final int res7f0a035a = 2131362650;
    public static final int res7f0a03a8 = 2131362728;
    public static final int res7f0a03df = 2131362783;
    public static final int res7f0a009b = 2131361947;
    public static final int res7f0a00d5 = 2131362005;
    public static final int res7f0a01bb = 2131362235;
    public static final int res7f0a02ad = 2131362477;
    public static final int res7f0a035b = 2131362651;
    public static final int res7f0a03a9 = 2131362729;
    public static final int res7f0a03e0 = 2131362784;
    public static final int res7f0a009c = 2131361948;
    public static final int res7f0a00d6 = 2131362006;
    public static final int res7f0a01bf = 2131362239;
    public static final int res7f0a02ae = 2131362478;
    public static final int res7f0a035c = 2131362652;
    public static final int res7f0a03aa = 2131362730;
    public static final int res7f0a03e1 = 2131362785;
    public static final int res7f0a009d = 2131361949;
    public static final int res7f0a00d7 = 2131362007;
    public static final int res7f0a01d5 = 2131362261;
    public static final int res7f0a02af = 2131362479;
    public static final int res7f0a035d = 2131362653;
    public static final int res7f0a03ab = 2131362731;
    public static final int res7f0a03e2 = 2131362786;
    public static final int res7f0a009e = 2131361950;
    public static final int res7f0a00d8 = 2131362008;
    public static final int res7f0a01d6 = 2131362262;
    public static final int res7f0a02b0 = 2131362480;
    public static final int res7f0a035e = 2131362654;
    public static final int res7f0a03ac = 2131362732;
    public static final int res7f0a03e4 = 2131362788;
    public static final int res7f0a009f = 2131361951;
    public static final int res7f0a00d9 = 2131362009;
    public static final int res7f0a01d7 = 2131362263;
    public static final int res7f0a02b1 = 2131362481;
    public static final int res7f0a0360 = 2131362656;
    public static final int res7f0a03ad = 2131362733;
    public static final int res7f0a03e5 = 2131362789;
    public static final int res7f0a00a0 = 2131361952;
    public static final int res7f0a00da = 2131362010;
    public static final int res7f0a01da = 2131362266;
    public static final int res7f0a02b2 = 2131362482;
    public static final int res7f0a0361 = 2131362657;
    public static final int res7f0a03ae = 2131362734;
    public static final int res7f0a03e6 = 2131362790;
    public static final int res7f0a00a1 = 2131361953;
    public static final int res7f0a00db = 2131362011;
    public static final int res7f0a01f0 = 2131362288;
    public static final int res7f0a02b3 = 2131362483;
    public static final int res7f0a0362 = 2131362658;
    public static final int res7f0a03b0 = 2131362736;
    public static final int res7f0a03e7 = 2131362791;
    public static final int res7f0a00a2 = 2131361954;
    public static final int res7f0a00dc = 2131362012;
    public static final int res7f0a01f1 = 2131362289;
    public static final int res7f0a02b4 = 2131362484;
    public static final int res7f0a0363 = 2131362659;
    public static final int res7f0a03b1 = 2131362737;
    /**
     * 0x03e8 is 1000, so this is 2131361792 + 1000 = 2131362792. It is not the largest value,
     * because the table does not end on its maximum.
     */
    public static final int res7f0a03e8 = 2131362792;

    // Named ids: each equals the R.id of the view that carries it.
    // session
    public static final int pgbLoading = com.mivador.aes.R.id.pgbLoading;
    public static final int txtEmail = com.mivador.aes.R.id.txtEmail;
    public static final int txtPassword = com.mivador.aes.R.id.txtPassword;
    public static final int btnLogin = com.mivador.aes.R.id.btnLogin;
    public static final int btnRegister = com.mivador.aes.R.id.btnRegister;
    public static final int btnFacebook = com.mivador.aes.R.id.btnFacebook;
    public static final int btnGoogle = com.mivador.aes.R.id.btnGoogle;
    public static final int btnPhone = com.mivador.aes.R.id.btnPhone;
    public static final int btnFingerprint = com.mivador.aes.R.id.btnFingerprint;
    public static final int btnPrivacy = com.mivador.aes.R.id.btnPrivacy;
    public static final int btnMagicLink = com.mivador.aes.R.id.btnMagicLink;
    public static final int btnForgotPassword = com.mivador.aes.R.id.btnForgotPassword;
    public static final int fabLogo = com.mivador.aes.R.id.fabLogo;
    public static final int emailInput = com.mivador.aes.R.id.emailInput;
    public static final int passwordInput = com.mivador.aes.R.id.passwordInput;
    public static final int confirmPasswordInput = com.mivador.aes.R.id.confirmPasswordInput;
    public static final int registerButton = com.mivador.aes.R.id.registerButton;
    public static final int sendButton = com.mivador.aes.R.id.sendButton;
    public static final int closeButton = com.mivador.aes.R.id.closeButton;
    public static final int continueButton = com.mivador.aes.R.id.continueButton;
    // home and account
    // billing, requests, appointments, agencies, consumption, outages
    // hazard, theft, new service, innovation
}
